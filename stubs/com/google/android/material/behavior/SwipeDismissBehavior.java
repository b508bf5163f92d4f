// Stand-in for third-party class com.google.android.material.behavior.SwipeDismissBehavior; only the members this project calls.
package com.google.android.material.behavior;

import android.view.View;

public class SwipeDismissBehavior<V extends View> {
    public float f;
    public float g;
    public int d;
}
