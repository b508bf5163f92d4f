/*
 * Owns a track table, a tracks-changed flag and a counter that refresh() increments.
 */
package stream;

public class TrackPeriod {
    public TrackTable tracks = new TrackTable();
    public boolean tracksChanged;
    public int refreshCount;

    public void refresh() {
        refreshCount++;
    }
}
