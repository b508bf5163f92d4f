/*
 * Maps between segment numbers and times within a period and reports the first and available
 * segment numbers. It counts all segments and the ones available at a given wall-clock time,
 * reports when the next segment becomes available, and gives each segment's URI range.
 */
package segment;

import manifest.UriRange;

public interface SegmentIndex {
    long getFirstSegmentNum();

    long getFirstAvailableSegmentNum(long periodDurationUs, long nowUnixTimeUs);

    long getSegmentNum(long timeUs, long periodDurationUs);

    long getTimeUs(long segmentNum);

    long getDurationUs(long segmentNum, long periodDurationUs);

    long getSegmentCount(long periodDurationUs);

    long getAvailableSegmentCount(long periodDurationUs, long nowUnixTimeUs);

    long getNextSegmentAvailableTimeUs(long periodDurationUs, long nowUnixTimeUs);

    UriRange getSegmentUrl(long segmentNum);

    boolean isExplicit();
}
