/*
 * createRequestBundle returns a new empty Bundle on each call.
 */
package wallet;

import android.os.Bundle;

import client.BaseClient;

public class WalletClient extends BaseClient {
    public Bundle createRequestBundle() {
        return new Bundle();
    }
}
