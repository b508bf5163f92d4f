/*
 * Immutable parameters for seeking in a fixed-bitrate stream: bitrate, frame size, input length
 * and first frame offset.
 */
package extractor;

public final class ConstantBitrateSeekMap implements SeekMap {
    public final int bitrate;
    public final int frameSize;
    public final long inputLength;
    public final long firstFramePosition;
    public final boolean allowSeeksIfLengthUnknown;

    /**
     * Stores the values as given, with no range checks; this class computes nothing from them.
     */
    public ConstantBitrateSeekMap(int bitrate, int frameSize, long inputLength, long firstFramePosition, boolean allowSeeksIfLengthUnknown) {
        this.bitrate = bitrate;
        this.frameSize = frameSize;
        this.inputLength = inputLength;
        this.firstFramePosition = firstFramePosition;
        this.allowSeeksIfLengthUnknown = allowSeeksIfLengthUnknown;
    }
}
