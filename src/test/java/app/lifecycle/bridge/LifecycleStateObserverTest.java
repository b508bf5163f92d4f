/*
 * Checks that LifecycleStateObserver adds its entry to an ObserverRegistry while the lifecycle is
 * at or past the observed state, and removes it otherwise. The registry's callback counts each
 * change.
 */
package app.lifecycle.bridge;

import static org.junit.Assert.*;

import androidx.lifecycle.*;
import androidx.lifecycle.Lifecycle.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class LifecycleStateObserverTest {
    class ManualLifecycle extends Lifecycle {
        LifecycleEventObserver observer;
        State state = State.INITIALIZED;
        public void addObserver(LifecycleObserver added) { observer = (LifecycleEventObserver) added; }
        public void removeObserver(LifecycleObserver removed) { observer = null; }
        public State getCurrentState() { return state; }
    }

    @Test
    public void activeWhileAtObservedState() {
        String seen = "";
        for (State observed : new State[] {State.STARTED, State.RESUMED}) {
            int[] changes = {0};
            var registry = new ObserverRegistry(() -> changes[0]++);
            var lifecycle = new ManualLifecycle();
            lifecycle.addObserver(new LifecycleStateObserver(registry, observed, new ObserverEntry() {}));
            for (Event event : Event.values()) {
                // ON_ANY has no target state, so the state is left as it was for that event.
                if (event != Event.ON_ANY) lifecycle.state = event.getTargetState();
                lifecycle.observer.onStateChanged(() -> lifecycle, event);
                seen += registry.getObservers().size() + "" + changes[0] + " ";
            }
        }
        // Each token is the observer count followed by the change count, one token per event from
        // ON_CREATE to ON_ANY. With STARTED, the entry is added on ON_START and removed on
        // ON_STOP, and ON_DESTROY adds one more change. With RESUMED, it is added only on
        // ON_RESUME and removed on ON_PAUSE.
        assertEquals("00 11 11 11 02 03 03 00 00 11 02 02 03 03 ", seen);
    }
}
