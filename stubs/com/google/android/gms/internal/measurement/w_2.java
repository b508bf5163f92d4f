// Stand-in for third-party class com.google.android.gms.internal.measurement.w_2; only the members this project calls.
package com.google.android.gms.internal.measurement;

import android.support.v4.media.session.l_2;

import java.util.ArrayList;
import java.util.HashMap;

public class w_2 {
    public l_2 c = new l_2();

    public boolean b(c_2 event) throws k0_2 {
        c.e = event;
        c.i = new c_2(event.a, event.timestamp, new HashMap<>(event.params));
        c.v = new ArrayList<c_2>();
        return true;
    }
}
