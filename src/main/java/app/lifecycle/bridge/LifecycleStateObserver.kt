/*
 * Keeps the wrapped entry in the dispatcher's observer collection only while the owner is at or
 * above observerState, running onChanged after each add or remove. The event that reaches
 * observerState adds it and the event that leaves it removes it.
 */
package app.lifecycle.bridge

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleStateObserver(
    @JvmField val dispatcher: ObserverRegistry,
    @JvmField val observerState: Lifecycle.State,
    @JvmField val wrapped: ObserverEntry
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        val beginsAtCurrentState: Lifecycle.Event? = beginsAtCurrentState

        val onChanged = dispatcher.onChanged
        val observers = dispatcher.observers

        when (event) {
            beginsAtCurrentState -> {
                observers.add(wrapped)
                onChanged.run()
            }

            // Checked before endsAtCurrentState, so when observerState is CREATED (whose down
            // event is ON_DESTROY) removal goes through removeObserver instead of the plain
            // remove.
            Lifecycle.Event.ON_DESTROY -> dispatcher.removeObserver(wrapped)

            endsAtCurrentState -> {
                observers.remove(wrapped)
                onChanged.run()
            }
            else -> {}
        }
    }

    // Event that brings the owner up to observerState; null for states no event leads to
    private val beginsAtCurrentState: Lifecycle.Event? get() = when(observerState) {
        Lifecycle.State.CREATED -> Lifecycle.Event.ON_CREATE
        Lifecycle.State.STARTED -> Lifecycle.Event.ON_START
        Lifecycle.State.RESUMED -> Lifecycle.Event.ON_RESUME
        else -> null
    }

    /**
     * For example, STARTED gives ON_STOP and RESUMED gives ON_PAUSE.
     */
    private val endsAtCurrentState: Lifecycle.Event? get() = Lifecycle.Event.downFrom(observerState)
}
