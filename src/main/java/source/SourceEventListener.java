/*
 * Receives source events tagged with a window index, a period id and load data.
 */
package source;

public interface SourceEventListener {
    void onSourceEvent(int windowIndex, PeriodId periodId, MediaLoadData data);
}
