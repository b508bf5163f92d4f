// Stand-in for third-party class com.google.android.material.button.MaterialButtonToggleGroup; only the members this project calls.
package com.google.android.material.button;

public class MaterialButtonToggleGroup {
}
