/*
 * Holds one mutable long value, starting at zero.
 */
package seeking;

public final class SequenceBuffer {
    public long value;

    public SequenceBuffer(int size) {
    }
}
