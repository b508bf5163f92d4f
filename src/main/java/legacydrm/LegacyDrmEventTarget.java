package legacydrm;

import legacysource.LegacyPeriodId;

/**
 * Mutable pair of a window index and a period id, with no behavior.
 */
public class LegacyDrmEventTarget {
    public int windowIndex;
    public LegacyPeriodId periodId;
}
