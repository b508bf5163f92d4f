/*
 * Holds one untyped analytics listener reference in a mutable field.
 */
package playback;

public class PlayerInternals {
    public Object analyticsListener;
}
