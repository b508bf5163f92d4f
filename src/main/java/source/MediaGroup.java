/*
 * Holds an id and a varargs array of Formats, with bundle keys "0" and "1" for formats and id.
 * CREATOR is a MultiRoleAdapter built with 8. An explicitly passed array is stored as is, without
 * a copy.
 */
package source;

import media.BundleCreator;
import media.Bundleable;
import media.Format;

public class MediaGroup implements Bundleable {

    public static final String FIELD_FORMATS = "0";
    public static final String FIELD_ID = "1";
    public static final BundleCreator CREATOR = new app.media.sources.MultiRoleAdapter(8);

    public final String id;
    public final Format[] formats;

    public MediaGroup(String id, Format... formats) {
        this.id = id;
        this.formats = formats;
    }
}
