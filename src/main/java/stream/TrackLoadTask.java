/*
 * Holds one mutable TrackSource reference.
 */
package stream;

public class TrackLoadTask {
    public TrackSource source;
}
