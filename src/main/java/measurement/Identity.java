/*
 * Caches one app instance id string and overwrites it on each call.
 */
package measurement;

public class Identity {
    public String cachedAppInstanceId;

    public void cacheAppInstanceId(String appInstanceId) {
        cachedAppInstanceId = appInstanceId;
    }
}
