/*
 * Callback contract that receives the ConnectionOutcome of a failed connection.
 */
package client;

import connection.ConnectionOutcome;

public interface ConnectionFailedListener {
    void onConnectionFailed(ConnectionOutcome outcome);
}
