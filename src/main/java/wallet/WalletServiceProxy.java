/*
 * Ties a remote IBinder to the wallet service's interface descriptor through BinderProxy.
 */
package wallet;

import android.os.IBinder;

import binder.BinderProxy;

public class WalletServiceProxy extends BinderProxy {
    public WalletServiceProxy(IBinder remote) {
        super(remote, "com.google.android.gms.wallet.internal.IOwService");
    }
}
