/*
 * Holds a group index, a type code and an array of track indices, with FIELD_ constants giving a
 * short bundle key for each. The tracks array is stored as passed, so a caller that shares it sees
 * later changes.
 */
package selection;

import media.Bundleable;

public class TrackOverride implements Bundleable {

    public static final String FIELD_GROUP_INDEX = "0";
    public static final String FIELD_TRACKS = "1";
    public static final String FIELD_TYPE = "2";

    public final int groupIndex;
    public final int type;
    public final int[] tracks;

    public TrackOverride(int groupIndex, int type, int[] tracks) {
        this.groupIndex = groupIndex;
        this.type = type;
        this.tracks = tracks;
    }
}
