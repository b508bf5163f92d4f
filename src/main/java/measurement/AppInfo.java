package measurement;

/**
 * Plain holder of a package name and an app id.
 */
public class AppInfo {
    public String packageName, appId;
}
