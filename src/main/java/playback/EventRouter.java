/*
 * Holds one untyped analytics sink reference in a mutable field.
 */
package playback;

public class EventRouter {
    public Object analyticsSink;
}
