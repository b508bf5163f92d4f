package legacysource;

/**
 * Mutable pair of a window index and a period id, with no behavior.
 */
public class LegacySourceEventTarget {
    public int windowIndex;
    public LegacyPeriodId periodId;
}
