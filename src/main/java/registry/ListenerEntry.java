/*
 * Pairs an EventListener with a volatile released flag that other threads can read without
 * locking.
 */
package registry;

import listeners.EventListener;

public class ListenerEntry {
    public final EventListener listener;
    public volatile boolean released;

    public ListenerEntry(EventListener listener) {
        this.listener = listener;
    }
}
