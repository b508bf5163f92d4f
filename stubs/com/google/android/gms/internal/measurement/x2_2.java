// Stand-in for third-party class com.google.android.gms.internal.measurement.x2_2; only the members this project calls.
package com.google.android.gms.internal.measurement;

public class x2_2 {
    public final int value;

    public x2_2(int value) {
        this.value = value;
    }

    public int r() {
        return value;
    }
}
