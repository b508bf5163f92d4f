/*
 * Byte array with a limit that starts at the array size and can be reset freely.
 */
package p1;

public final class ParsableByteArray {
    public byte[] data;
    public int limit;

    public ParsableByteArray(int size) {
        data = new byte[size];
        limit = size;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
