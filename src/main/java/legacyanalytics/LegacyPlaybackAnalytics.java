package legacyanalytics;

import android.os.SystemClock;

import legacyplayback.LegacyPlayerCore;
import legacysource.LegacyPeriodId;

public class LegacyPlaybackAnalytics {
    public LegacyPlayerCore player;
    public LegacyPeriodQueueTracker queueTracker = new LegacyPeriodQueueTracker();
    public int lastWindowIndex, lastEventId;
    public LegacyPeriodId lastPeriodId;
    public Exception lastError;
    public Object lastEventTime;
    public LegacyFormatChangedEvent lastEvent;

    // Stand-in for the app's analytics listeners: keeps the error and where it happened.
    public void onSessionError(int windowIndex, LegacyPeriodId periodId, Exception error) {
        // Each call overwrites the previous window, period and error together.
        lastWindowIndex = windowIndex;
        lastPeriodId = periodId;
        lastError = error;
    }

    public Object currentEventTime() {
        // elapsedRealtime in milliseconds, boxed as a Long; it keeps counting through deep sleep.
        return SystemClock.elapsedRealtime();
    }

    // Stand-in for the app's analytics listeners: keeps the last event.
    public void sendEvent(Object eventTime, int eventId, LegacyFormatChangedEvent event) {
        // Each call replaces the previous event time, id and event.
        lastEventTime = eventTime;
        lastEventId = eventId;
        lastEvent = event;
    }
}
