/*
 * Holds a list of string-array entries in a replaceable public field.
 */
package metadata;

import java.util.List;

public class MediaMetadata {
    public List<String[]> entries;

    public MediaMetadata(List<String[]> entries) {
        this.entries = entries;
    }
}
