/*
 * Peek operations without end-of-input flags; DefaultExtractorInput maps them to the throwing
 * variants.
 */
package extractor;

import java.io.IOException;

public interface PeekableInput {
    void peekFully(byte[] target, int offset, int len) throws IOException;

    void advancePeekPosition(int len) throws IOException;

    void resetPeekPosition();
}
