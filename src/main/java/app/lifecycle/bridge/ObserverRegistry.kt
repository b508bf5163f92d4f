/*
 * Keeps observers in a CopyOnWriteArrayList. Each removeObserver call runs onChanged, even when
 * the entry wasn't present.
 */
package app.lifecycle.bridge

import java.util.concurrent.CopyOnWriteArrayList

class ObserverRegistry(val onChanged: Runnable) {
    val observers: MutableList<ObserverEntry> = CopyOnWriteArrayList()

    fun removeObserver(e: ObserverEntry) {
        observers.remove(e)
        onChanged.run()
    }
}
