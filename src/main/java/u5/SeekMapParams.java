/*
 * Mutable pair of a minimum frame size and a total sample count.
 */
package u5;

public final class SeekMapParams {
    public int minFrameSize;
    public long totalSamples;

    public SeekMapParams(int minFrameSize, long totalSamples) {
        this.minFrameSize = minFrameSize;
        this.totalSamples = totalSamples;
    }
}
