/*
 * Runs PostedRunnable with three kinds of target and checks each run's side effect. The first
 * argument is a value and the second selects the kind. Kinds 0 to 2 hand the value to a listener
 * or to a Channel wrapping a consumer. Kind 3 sets a side sheet's state, but only while its weak
 * view reference still holds a view. Kinds 7 and -1 report a system UI change over a message
 * channel.
 */
package app.color;

import static org.junit.Assert.*;

import android.view.View;
import com.google.android.material.sidesheet.SideSheetBehavior;
import io.flutter.plugin.platform.e_2;
import io.flutter.plugin.platform.f_2;
import java.lang.ref.WeakReference;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import t1.Channel;
import t1.Consumer;
import xb.MessageChannel;

@RunWith(RobolectricTestRunner.class)
public class PostedRunnableTest {
    @Test
    public void kinds() {
        // Each of kinds 0, 1 and 2 writes its own slot, so the array shows that every kind
        // delivered its value to its target.
        int[] got = new int[3];
        new PostedRunnable(4, 0, (he.Listener) v -> got[0] = v).run();
        new PostedRunnable(5, 1, new Channel((Consumer) v -> got[1] = v, 0)).run();
        new PostedRunnable(6, 2, new Channel((Consumer) v -> got[2] = v, 1)).run();
        assertArrayEquals(new int[]{4, 5, 6}, got);

        SideSheetBehavior sheet = new SideSheetBehavior();
        // Kind 3 reads the view through this weak reference, so the sheet needs a live view before
        // its state changes.
        sheet.p = new WeakReference<>(new View(RuntimeEnvironment.getApplication()));
        new PostedRunnable(3, 3, sheet).run();
        assertEquals(3, sheet.state);
        // With the reference cleared, running with value 5 leaves the state at 3, so kind 3 does
        // nothing when no view is present.
        sheet.p = new WeakReference<>(null);
        new PostedRunnable(5, 3, sheet).run();
        assertEquals(3, sheet.state);

        // Kinds 7 and -1 send through the message channel stored in the platform object, and the
        // channel keeps the last method name and arguments sent.
        MessageChannel channel = new MessageChannel();
        e_2 platform = new e_2();
        platform.b = new f_2();
        platform.b.b = platform;
        platform.e = channel;
        new PostedRunnable(3, 7, platform).run();
        assertEquals("SystemChrome.systemUIChange", channel.lastMethod);
        assertEquals(List.of(true), channel.lastArguments);
        // This second run uses a different kind and replaces the recorded arguments with a list
        // holding false, while the method name stays the same.
        new PostedRunnable(4, -1, platform).run();
        assertEquals(List.of(false), channel.lastArguments);
    }
}
