/*
 * Pairs a MediaGroup with a list of integer track indices; the FIELD_ constants name bundle keys
 * "0" and "1" for the group and the track list.
 */
package selection;

import java.util.List;

import media.Bundleable;
import source.MediaGroup;

public class GroupOverride implements Bundleable {

    public static final String FIELD_GROUP = "0";
    public static final String FIELD_TRACKS = "1";

    public final MediaGroup group;
    public final List<Integer> tracks;

    public GroupOverride(MediaGroup group, List<Integer> tracks) {
        this.group = group;
        this.tracks = tracks;
    }
}
