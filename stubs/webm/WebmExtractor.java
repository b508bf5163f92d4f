// Stand-in for the Matroska container parser, which is not part of this project; sniff is false and read ends at once.
package webm;

import extractor.Extractor;
import extractor.ExtractorInput;
import extractor.ExtractorOutput;

import seeking.SequenceBuffer;

public final class WebmExtractor implements Extractor {
    public final int flags;

    public WebmExtractor(int flags) {
        this.flags = flags;
    }

    @Override
    public boolean sniff(ExtractorInput input) {
        return false;
    }

    @Override
    public void init(ExtractorOutput output) {
    }

    @Override
    public void seek(long position, long timeUs) {
    }

    @Override
    public void release() {
    }

    @Override
    public int read(ExtractorInput input, SequenceBuffer seekPosition) {
        return -1;
    }
}
