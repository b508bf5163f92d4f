// Stand-in for third-party class com.google.android.gms.internal.measurement.z0_2; only the members this project calls.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public interface z0_2 {
    void a(Bundle bundle);
}
