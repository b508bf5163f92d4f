/*
 * Mutable label and TrackPeriod reference.
 */
package stream;

public class TrackLoadListener {
    public String label;
    public TrackPeriod period;
}
