/*
 * ensurePrepared throws IllegalStateException until trackGroups has been assigned a non-null
 * value.
 */
package period;

import source.TrackGroupArray;

public class StreamWrapper {
    public TrackGroupArray trackGroups;

    public void ensurePrepared() {
        if (trackGroups == null) {
            throw new IllegalStateException();
        }
    }
}
