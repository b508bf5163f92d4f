package legacyplayback;

/**
 * Holds an untyped analytics sink reference, with no behavior.
 */
public class LegacyEventRouter {
    public Object analyticsSink;
}
