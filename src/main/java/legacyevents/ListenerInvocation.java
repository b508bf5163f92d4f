package legacyevents;

/**
 * Holds a single untyped target reference, with no behavior.
 */
public class ListenerInvocation {
    public Object target;
}
