/*
 * Holds width, height, rotation and pixel ratio, with FIELD_ constants naming bundle keys "0" to
 * "3". Every value is stored as given with no range check, so a zero size or any rotation number
 * is kept unchanged.
 */
package video;

import media.Bundleable;

public class VideoSize implements Bundleable {

    public static final String FIELD_WIDTH = "0";
    public static final String FIELD_HEIGHT = "1";
    public static final String FIELD_ROTATION = "2";
    public static final String FIELD_PIXEL_RATIO = "3";

    public final int width;
    public final int height;
    public final int rotation;
    public final float pixelRatio;

    public VideoSize(int width, int height, int rotation, float pixelRatio) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.pixelRatio = pixelRatio;
    }
}
