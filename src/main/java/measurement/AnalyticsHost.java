/*
 * Holds a scheduler and a logger; checkInitialized throws IllegalStateException when given a null
 * component.
 */
package measurement;

public class AnalyticsHost {
    public Scheduler scheduler;
    public Logger logger;

    public static void checkInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
