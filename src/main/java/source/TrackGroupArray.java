/*
 * Wraps a TrackGroup array and caches its length. get indexes the array directly, so an
 * out-of-range index throws ArrayIndexOutOfBoundsException.
 */
package source;

public class TrackGroupArray {
    public final TrackGroup[] groups;
    public final int length;

    public TrackGroupArray(TrackGroup[] groups) {
        this.groups = groups;
        length = groups.length;
    }

    public TrackGroup get(int index) {
        return groups[index];
    }
}
