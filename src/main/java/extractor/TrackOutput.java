package extractor;

import media.Format;

import util.ByteBuffer;

/**
 * Receives a format, sample bytes, and each sample's time, flags and size.
 */
public interface TrackOutput {
    void format(Format format);

    // The len bytes start at data's position; the caller moves past them itself.
    void sampleData(ByteBuffer data, int len);

    void sampleMetadata(long timeUs, int flags, int size);
}
