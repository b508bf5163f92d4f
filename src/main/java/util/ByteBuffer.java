/*
 * Cursor over a fixed byte array with a movable limit, reading big-endian unsigned values and
 * copying bytes out. The setters, the skips and the reads never compare position with limit, so
 * only array indexing stops a read past the end.
 */
package util;

public final class ByteBuffer {
    public final byte[] data;
    public int position;
    public int limit;

    public ByteBuffer(int size) {
        data = new byte[size];
        limit = size;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Negative when position has been moved past limit, for example position 10 with limit 8 gives
     * -2.
     */
    public int bytesLeft() {
        return limit - position;
    }

    public void skipBytes(int n) {
        position += n;
    }

    public void readBytes(byte[] target, int offset, int n) {
        System.arraycopy(data, position, target, offset, n);
        position += n;
    }

    public int readUnsignedShort() {
        return (data[position++] & 0xFF) << 8 | data[position++] & 0xFF;
    }

    public int readUnsignedInt24() {
        // The first byte is read before readUnsignedShort runs, which keeps big-endian order: 0A
        // 0B 0C gives 0x0A0B0C.
        return (data[position++] & 0xFF) << 16 | readUnsignedShort();
    }

    public int readSynchsafeInt() {
        int value = 0;
        for (int i = 0; i < 4; i++) {
            // Each byte's top bit is dropped, so 00 00 01 7F gives 1*128+127 = 255 and the largest
            // possible result is 2^28-1.
            value = value << 7 | data[position++] & 0x7F;
        }
        return value;
    }
}
