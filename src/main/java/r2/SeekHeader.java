/*
 * Mutable pair of a minimum frame size and a total sample count, set at construction.
 */
package r2;

public final class SeekHeader {
    public int minFrameSize;
    public long totalSamples;

    public SeekHeader(int minFrameSize, long totalSamples) {
        this.minFrameSize = minFrameSize;
        this.totalSamples = totalSamples;
    }
}
