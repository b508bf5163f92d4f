/*
 * Mutable window index and period id pair, defaulting to 0 and null.
 */
package source;

public class SourceEventTarget {
    public int windowIndex;
    public PeriodId periodId;
}
