/*
 * Holds a client's service object, requested scopes and connection-failure listener. getService
 * throws DeadObjectException, a RemoteException, while no service is set. getRequestedScopes
 * returns the live set, so changes made through it alter this client's scopes.
 */
package client;

import android.os.DeadObjectException;
import android.os.RemoteException;

import java.util.HashSet;
import java.util.Set;

public class BaseClient implements ApiClient {
    public Object service;
    public Set<Object> scopes = new HashSet<>();
    public ConnectionFailedListener connectionFailedListener;
    public Object lastAccountAccessor;
    public Set<Object> lastScopes;

    public Object getService() throws RemoteException {
        if (service == null) {
            throw new DeadObjectException();
        }
        return service;
    }

    // Stand-in for the platform's service broker: keeps the account accessor and scopes.
    public void requestService(Object accountAccessor, Set<Object> scopes) {
        lastAccountAccessor = accountAccessor;
        lastScopes = scopes;
    }

    public Set<Object> getRequestedScopes() {
        return scopes;
    }
}
