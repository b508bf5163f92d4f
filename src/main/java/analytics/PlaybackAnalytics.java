package analytics;

import playback.PlayerCore;
import source.PeriodId;

/**
 * Only the latest error is kept; each call overwrites the previous window index, period and
 * exception.
 */
public class PlaybackAnalytics {
    public PlayerCore player;
    public PeriodQueueTracker queueTracker = new PeriodQueueTracker();
    public int lastWindowIndex;
    public PeriodId lastPeriodId;
    public Exception lastError;

    // Stand-in for the app's analytics listeners: keeps the error and where it happened.
    public void onSessionError(int windowIndex, PeriodId periodId, Exception error) {
        lastWindowIndex = windowIndex;
        lastPeriodId = periodId;
        lastError = error;
    }
}
