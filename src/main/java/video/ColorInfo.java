/*
 * Holds color space, range, transfer and HDR info bytes, with FIELD_ constants naming bundle keys
 * "0" to "3". The hdrInfo array is stored as passed, so later edits by the caller show through.
 */
package video;

import media.Bundleable;

public class ColorInfo implements Bundleable {

    public static final String FIELD_SPACE = "0";
    public static final String FIELD_RANGE = "1";
    public static final String FIELD_TRANSFER = "2";
    public static final String FIELD_HDR_INFO = "3";

    public final int space;
    public final int range;
    public final int transfer;
    public final byte[] hdrInfo;

    public ColorInfo(int space, int range, int transfer, byte[] hdrInfo) {
        this.space = space;
        this.range = range;
        this.transfer = transfer;
        this.hdrInfo = hdrInfo;
    }
}
