/*
 * Holds one untyped listener reference.
 */
package stream;

public class TrackSource {
    public Object listener;
}
