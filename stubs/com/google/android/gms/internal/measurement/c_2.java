// Stand-in for third-party class com.google.android.gms.internal.measurement.c_2; only the members this project calls.
package com.google.android.gms.internal.measurement;

import java.util.Map;
import java.util.Objects;

public class c_2 {
    public final String a;
    public final long timestamp;
    public final Map<String, Object> params;

    public c_2(String a, long timestamp, Map<String, Object> params) {
        this.a = a;
        this.timestamp = timestamp;
        this.params = params;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof c_2 && a.equals(((c_2) o).a) && timestamp == ((c_2) o).timestamp
                && Objects.equals(params, ((c_2) o).params);
    }

    @Override
    public int hashCode() {
        return Objects.hash(a, timestamp, params);
    }
}
