/*
 * Holds an array of MediaGroups given as varargs, stored under bundle key "0".
 */
package source;

import media.Bundleable;

public class MediaGroupList implements Bundleable {

    public static final String FIELD_GROUPS = "0";

    public final MediaGroup[] groups;

    public MediaGroupList(MediaGroup... groups) {
        this.groups = groups;
    }
}
