/*
 * Input with a read position and a separately movable peek position, plus its total length and
 * peek methods that copy bytes into arrays.
 */
package r2;

public interface StreamInput {
    long getPosition();

    long getPeekPosition();

    long getLength();

    void resetPeekPosition();

    void advancePeekPosition(int length);

    void peekFully(byte[] target, int offset, int length);

    int peek(byte[] target, int offset, int length);
}
