package stream;

public class TrackPeriod {
    public TrackTable tracks;
    public boolean tracksChanged;
    public int refreshCount;

    public void refresh() {
        refreshCount++;
    }
}
