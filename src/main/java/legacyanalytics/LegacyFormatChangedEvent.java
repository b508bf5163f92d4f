/*
 * Mutable event record bundling an untyped event time, a track format, a decoder reuse result and
 * a track type.
 */
package legacyanalytics;

import legacydecoder.LegacyDecoderReuseResult;
import legacyplayback.LegacyTrackFormat;

public class LegacyFormatChangedEvent {
    public Object eventTime;
    public LegacyTrackFormat format;
    public LegacyDecoderReuseResult reuse;
    public int trackType;

    public LegacyFormatChangedEvent(Object eventTime, LegacyTrackFormat format, LegacyDecoderReuseResult reuse, int trackType) {
        this.eventTime = eventTime;
        this.format = format;
        this.reuse = reuse;
        this.trackType = trackType;
    }
}
