/*
 * Holds a configured name and a Logger exposed through LoggerOwner; checkInitialized throws
 * IllegalStateException for a null component.
 */
package measurement;

public class MeasurementRuntime implements LoggerOwner {
    public String configuredName;
    public Logger logger;

    @Override
    public Logger getLogger() {
        return logger;
    }

    public static void checkInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
