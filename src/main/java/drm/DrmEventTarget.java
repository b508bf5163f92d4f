/*
 * Mutable pair of a window index and a period id, with no behavior.
 */
package drm;

import source.PeriodId;

public class DrmEventTarget {
    public int windowIndex;
    public PeriodId periodId;
}
