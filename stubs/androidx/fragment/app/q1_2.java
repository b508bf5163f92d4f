// Stand-in for third-party class androidx.fragment.app.q1_2; only the members this project calls.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class q1_2 {
    public Object c;
    public final List<f_2> completed = new ArrayList<>();

    public void c(f_2 fragment) {
        completed.add(fragment);
    }
}
