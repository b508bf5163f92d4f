/*
 * Callback contract that runs a call against an ApiClient with a callback object.
 */
package api;

import client.ApiClient;

public interface ClientCall {
    void dispatchCall(ApiClient client, Object callback);
}
