// Stand-in for the MPEG-TS container parser, which is not part of this project; sniff is false and read ends at once.
package ts;

import extractor.Extractor;
import extractor.ExtractorInput;
import extractor.ExtractorOutput;
import extractor.TrackOutput;

import java.util.List;

import seeking.SequenceBuffer;

public final class TsExtractor implements Extractor {
    public final int flags;
    public final Object timestampAdjuster;
    public final List formats;
    public final TrackOutput output;

    public TsExtractor(int flags, Object timestampAdjuster, List formats, TrackOutput output) {
        this.flags = flags;
        this.timestampAdjuster = timestampAdjuster;
        this.formats = formats;
        this.output = output;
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
