package legacydrm;

import legacysource.LegacyPeriodId;

/**
 * Callback receiving a session error together with the window index and period id it belongs to.
 */
public interface LegacyDrmEventListener {
    void onSessionError(int windowIndex, LegacyPeriodId periodId, Exception error);
}
