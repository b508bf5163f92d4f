package legacysource;

/**
 * Empty class that does not override equals, so ids compare by identity, including in queue
 * lookups.
 */
public class LegacyPeriodId {
}
