/*
 * Callback contract that receives the ConnectionOutcome of a failed connection.
 */
package api;

import connection.ConnectionOutcome;

public interface ConnectionFailedHandler {
    void handleConnectionFailure(ConnectionOutcome outcome);
}
