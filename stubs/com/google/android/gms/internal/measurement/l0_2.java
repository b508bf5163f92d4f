// Stand-in for third-party class com.google.android.gms.internal.measurement.l0_2; only the members this project calls.
package com.google.android.gms.internal.measurement;

import android.os.IBinder;

import binder.BaseProxy;

public class l0_2 extends BaseProxy implements j0_2 {
    public l0_2(IBinder remote) {
        super(remote, "com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
    }
}
