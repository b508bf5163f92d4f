/*
 * Mutable triple of an int type code, a sample number and a position.
 */
package r2;

public final class SeekPoints {
    public int type;
    public long sample;
    public long position;

    public SeekPoints(int type, long sample, long position) {
        this.type = type;
        this.sample = sample;
        this.position = position;
    }
}
