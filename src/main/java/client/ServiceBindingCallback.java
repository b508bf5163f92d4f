/*
 * Callback contract that receives the ConnectionOutcome of a service binding.
 */
package client;

import connection.ConnectionOutcome;

public interface ServiceBindingCallback {
    void onReportServiceBinding(ConnectionOutcome outcome);
}
