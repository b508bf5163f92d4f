/*
 * Groups an Extractor with a track type and a Format, all fixed at construction.
 */
package chunk;

import extractor.Extractor;

import media.Format;

public final class SampleRenderer {
    public final Extractor extractor;
    public final int trackType;
    public final Format format;

    public SampleRenderer(Extractor extractor, int trackType, Format format) {
        this.extractor = extractor;
        this.trackType = trackType;
        this.format = format;
    }
}
