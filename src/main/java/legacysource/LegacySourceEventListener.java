package legacysource;

import source.MediaLoadData;

/**
 * Callback receiving source load data with the window index and period id it belongs to.
 */
public interface LegacySourceEventListener {
    void onSourceEvent(int windowIndex, LegacyPeriodId periodId, MediaLoadData data);
}
