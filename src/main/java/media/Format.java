/*
 * Holds a media format's MIME type, sample rate and channel count. CREATOR rebuilds a Format from
 * a Bundle keyed by the three FIELD_ names.
 */
package media;

public final class Format implements Bundleable {
    public static final String FIELD_MIME_TYPE = "mimeType";
    public static final String FIELD_SAMPLE_RATE = "sampleRate";
    public static final String FIELD_CHANNEL_COUNT = "channelCount";
    /**
     * A missing int key reads back as -1 and a missing MIME type as null, so a Bundle holding only
     * sampleRate=44100 yields Format(null, 44100, -1).
     */
    public static final BundleCreator CREATOR = bundle -> new Format(bundle.getString(FIELD_MIME_TYPE),
            bundle.getInt(FIELD_SAMPLE_RATE, -1), bundle.getInt(FIELD_CHANNEL_COUNT, -1));

    public final String mimeType;
    public final int sampleRate;
    public final int channelCount;

    public Format(String mimeType, int sampleRate, int channelCount) {
        this.mimeType = mimeType;
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
    }
}
