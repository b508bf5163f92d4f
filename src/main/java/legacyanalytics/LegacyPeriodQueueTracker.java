/*
 * Tracks period ids and the latest timeline for a period queue.
 */
package legacyanalytics;

import collect.SnapshotList;
import legacyplayback.LegacyPlayerCore;
import legacysource.LegacyPeriodId;

public class LegacyPeriodQueueTracker {
    public SnapshotList queue;
    public LegacyPeriodId currentPeriod, readingPeriod, playingPeriod;
    public Object period, timeline;

    public static LegacyPeriodId resolvePlayingPeriod(LegacyPlayerCore player, SnapshotList queue, LegacyPeriodId current, Object period) {
        // Keeps current if it is still queued, otherwise falls back to the head of the queue, or
        // to null when the queue is empty.
        return queue.contains(current) ? current : queue.isEmpty() ? null : (LegacyPeriodId) queue.get(0);
    }

    public void update(Object timeline) {
        this.timeline = timeline;
    }
}
