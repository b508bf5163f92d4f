/*
 * Input with a read position and a peek position ahead of it. As DefaultExtractorInput implements
 * it, the boolean overloads return false at a clean end of input instead of throwing, while peek
 * and read return byte counts or -1.
 */
package extractor;

import java.io.IOException;

public interface ExtractorInput extends PeekableInput {
    long getPosition();

    long getPeekPosition();

    long getLength();

    boolean peekFully(byte[] target, int offset, int len, boolean allowEndOfInput) throws IOException;

    boolean advancePeekPosition(int len, boolean allowEndOfInput) throws IOException;

    int peek(byte[] target, int offset, int len) throws IOException;

    int read(byte[] target, int offset, int len) throws IOException;
}
