// Stand-in for third-party class androidx.fragment.app.i1_2; only the members this project calls.
package androidx.fragment.app;

import android.graphics.Rect;
import android.view.View;

public class i1_2 {
    public static void g(View view, Rect rect) {
        if (view != null) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            rect.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
        }
    }
}
