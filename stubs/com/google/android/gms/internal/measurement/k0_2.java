// Stand-in for third-party class com.google.android.gms.internal.measurement.k0_2; only the members this project calls.
package com.google.android.gms.internal.measurement;

public class k0_2 extends Exception {
    public k0_2(String message) {
        super(message);
    }
}
