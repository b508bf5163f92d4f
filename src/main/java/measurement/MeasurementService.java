/*
 * Contract returning the app instance id for an AppInfo, which may throw RemoteException.
 */
package measurement;

import android.os.RemoteException;

public interface MeasurementService {
    String getAppInstanceId(AppInfo appInfo) throws RemoteException;
}
