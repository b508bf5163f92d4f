// Stand-in for third-party class com.google.android.gms.common.api.internal.LifecycleCallback; only the members this project calls.
package com.google.android.gms.common.api.internal;

import android.os.Bundle;

public class LifecycleCallback {
    public void c(Bundle savedState) {
    }

    public void f() {
    }

    public void d() {
    }

    public void g() {
    }
}
