// Stand-in for third-party class com.google.android.gms.internal.measurement.y4_2; only the members this project calls.
package com.google.android.gms.internal.measurement;

import android.content.ContentResolver;
import android.net.Uri;

public class y4_2 {
    public static final String[] I = {"key", "value"};

    public final ContentResolver d;
    public final Uri e;

    public y4_2(ContentResolver d, Uri e) {
        this.d = d;
        this.e = e;
    }
}
