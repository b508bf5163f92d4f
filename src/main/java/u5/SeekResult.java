/*
 * Mutable triple of an int type code, a sample number and a position.
 */
package u5;

public final class SeekResult {
    public int type;
    public long sample;
    public long position;

    public SeekResult(int type, long sample, long position) {
        this.type = type;
        this.sample = sample;
        this.position = position;
    }
}
