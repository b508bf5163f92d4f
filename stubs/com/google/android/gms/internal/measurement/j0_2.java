// Stand-in for third-party class com.google.android.gms.internal.measurement.j0_2; only the members this project calls.
package com.google.android.gms.internal.measurement;

public interface j0_2 {
}
