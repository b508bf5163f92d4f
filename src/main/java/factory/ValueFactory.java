package factory;

/**
 * Empty marker interface with no declared methods.
 */
public interface ValueFactory {
}
