// Stand-in for third-party class com.google.android.gms.internal.measurement.b5_2; only the members this project calls.
package com.google.android.gms.internal.measurement;

import java.util.List;

public class b5_2 {
    public Object e;
    public Object i;
    public Object lastFormat;
    public Object lastReuse;

    public b5_2(List<Integer> colors, List<Float> offsets) {
        int[] c = new int[colors.size()];
        float[] o = new float[offsets.size()];
        for (int k = 0; k < c.length; k++) {
            c[k] = colors.get(k);
            o[k] = offsets.get(k);
        }
        e = c;
        i = o;
    }

    public b5_2(int start, int center, int end) {
        e = new int[] {start, center, end};
        i = new float[] {0.0f, 0.5f, 1.0f};
    }

    public b5_2(int start, int end) {
        e = new int[] {start, end};
        i = new float[] {0.0f, 1.0f};
    }

    public void Z(Object format, Object reuse) {
        lastFormat = format;
        lastReuse = reuse;
    }
}
