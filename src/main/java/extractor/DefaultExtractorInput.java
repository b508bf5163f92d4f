/*
 * In-memory ExtractorInput over a byte array, with a read position and a separate peek offset
 * ahead of it. Peeks advance only peekBufferPosition, so the absolute peek position is position
 * plus that offset. Reads advance position and shrink the offset by the bytes consumed, so the
 * peek position stays put until reads pass it. resetPeekPosition moves peeking back to the read
 * position.
 */
package extractor;

import java.io.EOFException;
import java.io.IOException;

public final class DefaultExtractorInput implements ExtractorInput {
    public final byte[] data;
    public final long length;
    public long position;
    public int peekBufferPosition;

    public DefaultExtractorInput(byte[] data, long length) {
        this.data = data;
        this.length = length;
    }

    @Override
    public long getPosition() {
        return position;
    }

    @Override
    public long getPeekPosition() {
        return position + peekBufferPosition;
    }

    @Override
    public long getLength() {
        return length;
    }

    @Override
    public boolean peekFully(byte[] target, int offset, int len, boolean allowEndOfInput) throws IOException {
        // Advances first, then copies the len bytes just passed, which end at the new peek
        // position; e.g. with the peek position at 4 and len 3, bytes 4 to 6 are copied.
        if (!advancePeekPosition(len, allowEndOfInput)) {
            return false;
        }
        System.arraycopy(data, (int) getPeekPosition() - len, target, offset, len);
        return true;
    }

    @Override
    public boolean advancePeekPosition(int len, boolean allowEndOfInput) throws IOException {
        long left = data.length - getPeekPosition();
        if (len > left) {
            // False is returned only when nothing at all remains; a request that runs partly past
            // the end throws EOFException even when end of input is allowed.
            if (allowEndOfInput && left == 0) {
                return false;
            }
            throw new EOFException();
        }
        peekBufferPosition += len;
        return true;
    }

    @Override
    public void peekFully(byte[] target, int offset, int len) throws IOException {
        peekFully(target, offset, len, false);
    }

    @Override
    public void advancePeekPosition(int len) throws IOException {
        advancePeekPosition(len, false);
    }

    @Override
    public void resetPeekPosition() {
        peekBufferPosition = 0;
    }

    @Override
    public int peek(byte[] target, int offset, int len) {
        long left = data.length - getPeekPosition();
        if (left <= 0) {
            return -1;
        }
        // Unlike peekFully, returns fewer bytes when fewer remain, and -1 once the end is reached.
        int n = (int) Math.min(len, left);
        System.arraycopy(data, (int) getPeekPosition(), target, offset, n);
        peekBufferPosition += n;
        return n;
    }

    @Override
    public int read(byte[] target, int offset, int len) {
        long left = data.length - position;
        if (left <= 0) {
            return -1;
        }
        int n = (int) Math.min(len, left);
        System.arraycopy(data, (int) position, target, offset, n);
        position += n;
        // Keeps the peek position fixed; e.g. an offset of 5 and a 3-byte read leave an offset of
        // 2, and reading past the peek point clamps it to 0.
        peekBufferPosition = Math.max(0, peekBufferPosition - n);
        return n;
    }
}
