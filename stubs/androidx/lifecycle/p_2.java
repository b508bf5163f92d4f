// Stand-in for third-party class androidx.lifecycle.p_2; only the members this project calls.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class p_2 {
    public final List<Object> observers = new ArrayList<>();

    public void b(Object observer) {
        observers.remove(observer);
    }
}
