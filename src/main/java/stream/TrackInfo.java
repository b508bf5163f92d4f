/*
 * Exposes a track's format and its integer id.
 */
package stream;

import media.TrackFormat;

public interface TrackInfo {
    TrackFormat format();

    int trackId();
}
