/*
 * Reads bits most significant first from a byte array, advancing a shared bit position.
 * setPosition jumps to any bit. For example, with data[0] = 0xA0 and position 0, readBits(3)
 * returns 0b101 = 5.
 */
package bits;

public final class ParsableBitArray {
    public final byte[] data;
    public int position;

    public ParsableBitArray(int byteLimit, byte[] data) {
        this.data = data;
    }

    public void setPosition(int bit) {
        position = bit;
    }

    public int readBits(int n) {
        int value = 0;
        for (int i = 0; i < n; i++, position++) {
            value = value << 1 | data[position >> 3] >> (7 - (position & 7)) & 1;
        }
        return value;
    }
}
