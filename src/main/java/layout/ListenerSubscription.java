/*
 * Holds a reflective remover Method together with its owner object and the listener, with no logic
 * of its own.
 */
package layout;

import java.lang.reflect.Method;

public class ListenerSubscription {
    public Method remover;
    public Object owner;
    public Object listener;

    public ListenerSubscription(Method remover, Object owner, Object listener) {
        this.remover = remover;
        this.owner = owner;
        this.listener = listener;
    }
}
