package legacyplayback;

/**
 * Holds an untyped analytics listener reference, with no behavior.
 */
public class LegacyPlayerInternals {
    public Object analyticsListener;
}
