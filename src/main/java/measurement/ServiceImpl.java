/*
 * Forwards a logged event to the engine, keyed by the app info's package name.
 */
package measurement;

public class ServiceImpl {
    public Engine engine;

    public void logEvent(EventParcel event, AppInfo appInfo) {
        engine.logEventForApp(event, appInfo.packageName);
    }
}
