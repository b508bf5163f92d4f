// Stand-in for third-party class com.google.android.gms.common.api.Status; only the members this project calls.
package com.google.android.gms.common.api;

public class Status {
    public static final Status w = new Status(8);

    public final int d;

    public Status(int d) {
        this.d = d;
    }
}
