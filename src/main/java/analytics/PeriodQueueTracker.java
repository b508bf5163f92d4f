/*
 * Holds the period queue, the current, reading and playing period ids, and the last timeline
 * passed to update.
 */
package analytics;

import collect.SnapshotList;
import playback.PlayerCore;
import source.PeriodId;

public class PeriodQueueTracker {
    public SnapshotList queue;
    public PeriodId currentPeriod, readingPeriod, playingPeriod;
    public Object period, timeline;

    /**
     * Returns current while the queue still holds it; otherwise returns the queue's first entry,
     * or null when the queue is empty. For example, queue [a, b] with current c gives a.
     */
    public static PeriodId resolvePlayingPeriod(PlayerCore player, SnapshotList queue, PeriodId current, Object period) {
        return queue.contains(current) ? current : queue.isEmpty() ? null : (PeriodId) queue.get(0);
    }

    public void update(Object timeline) {
        this.timeline = timeline;
    }
}
