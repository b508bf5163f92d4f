/*
 * Holds an app's name, options, deletion flag and data-collection setting. checkNotDeleted throws
 * IllegalStateException naming the app once deleted is set. isDataCollectionEnabled returns the
 * boxed value as stored, which may be null.
 */
package appcore;

public class CloudApp {
    public String name;
    public Object options;
    public boolean deleted;
    public Boolean dataCollectionEnabled;

    public CloudApp(String name, Object options, Boolean dataCollectionEnabled) {
        this.name = name;
        this.options = options;
        this.dataCollectionEnabled = dataCollectionEnabled;
    }

    public void checkNotDeleted() {
        if (deleted) {
            throw new IllegalStateException("CloudApp " + name + " was deleted");
        }
    }

    public Boolean isDataCollectionEnabled() {
        return dataCollectionEnabled;
    }
}
