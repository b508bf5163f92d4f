/*
 * Reads big-endian integers from a fixed byte array while advancing a cursor. Position is never
 * checked, so a read past the end throws ArrayIndexOutOfBoundsException.
 */
package media;

public final class ParsableBytes {
    public final byte[] data;
    public int position;

    public ParsableBytes(int size) {
        data = new byte[size];
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void skipBytes(int n) {
        position += n;
    }

    /**
     * Example: bytes 01 02 03 give 0x010203, which is 66051.
     */
    public int readUnsignedInt24() {
        return (data[position++] & 0xFF) << 16 | (data[position++] & 0xFF) << 8 | data[position++] & 0xFF;
    }

    public int readSynchSafeInt() {
        int value = 0;
        for (int i = 0; i < 4; i++) {
            // Keeps only the low 7 bits of each of four bytes, so 00 00 02 01 decodes to 2*128+1 =
            // 257.
            value = value << 7 | data[position++] & 0x7F;
        }
        return value;
    }
}
