/*
 * Mutable state of a period being prepared: pending count, stream wrappers, track groups and
 * callback.
 */
package period;

import source.TrackGroupArray;

public class PreparingPeriod {
    public int pendingPrepareCount;
    public StreamWrapper[] streamWrappers;
    public TrackGroupArray trackGroups;
    public PeriodCallback callback;
}
