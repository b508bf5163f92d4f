// Stand-in for third-party class com.google.android.material.sidesheet.SideSheetBehavior; only the members this project calls.
package com.google.android.material.sidesheet;

import android.view.View;
import java.lang.ref.WeakReference;

public class SideSheetBehavior {
    public WeakReference<View> p;
    public int state;

    public void t(int state, View view, boolean animate) {
        this.state = state;
    }
}
