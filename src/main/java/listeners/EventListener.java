package listeners;

/**
 * Empty marker interface with no declared methods.
 */
public interface EventListener {
}
