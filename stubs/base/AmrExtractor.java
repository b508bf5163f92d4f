// Stand-in for the AMR container parser, which is not part of this project; sniff is false and read ends at once.
package base;

import extractor.Extractor;
import extractor.ExtractorInput;
import extractor.ExtractorOutput;

import seeking.SequenceBuffer;

public final class AmrExtractor implements Extractor {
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
