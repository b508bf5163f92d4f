/*
 * Parser contract over an ExtractorInput: sniff, init with an ExtractorOutput, read with a
 * SequenceBuffer, seek and release.
 */
package extractor;

import java.io.IOException;

import seeking.SequenceBuffer;

public interface Extractor {
    boolean sniff(ExtractorInput input) throws IOException;

    void init(ExtractorOutput output);

    void seek(long position, long timeUs);

    void release();

    int read(ExtractorInput input, SequenceBuffer seekPosition) throws IOException;
}
