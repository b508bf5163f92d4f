/*
 * Drives SwitchTaskRunnable, which takes three arguments and a kind number, through fragment, SDK,
 * keyboard, core plugin and messaging cases. Each test builds the three objects, runs one kind,
 * then checks what the kind did to them or to a CompletionSource task.
 */
package app.tasks;

import static org.junit.Assert.*;

import android.content.Intent;
import android.graphics.Rect;
import android.view.*;
import android.widget.FrameLayout;
import androidx.fragment.app.*;
import appcore.CloudApp;
import com.appsflyer.internal.*;
import com.google.firebase.messaging.*;
import completion.CompletionSource;
import coreplugin.*;
import java.util.*;
import keyboard.KeyResponder;
import messagingplugin.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlatformTaskTest {
    /**
     * Runs one kind synchronously on the calling thread, so results can be checked right away.
     */
    static void run(Object first, Object second, Object third, int kind) {
        new SwitchTaskRunnable(first, second, third, kind).run();
    }

    @Test
    public void fragmentTransitions() {
        var container = new FrameLayout(RuntimeEnvironment.getApplication());
        var view = new View(container.getContext());
        container.addView(view);
        // Starting a view transition keeps the view attached after removeView, as the next
        // assertion confirms.
        container.startViewTransition(view);
        container.removeView(view);
        assertSame(container, view.getParent());
        Object[] parent = {container};
        // The override records the view's parent at the moment c runs, showing whether kind 1
        // ended the transition before calling it.
        q1_2 state = new q1_2() {
            public void c(f_2 fragment) {
                parent[0] = view.getParent();
                super.c(fragment);
            }
        };
        var fragment = new f_2();
        fragment.c = new FragmentLink();
        fragment.c.d = state;
        run(container, view, fragment, 1);
        // By the time c runs the view has left the container, and the fragment is recorded as
        // completed once.
        assertNull(parent[0]);
        assertEquals(List.of(fragment), state.completed);

        q1_2 out = new q1_2(), in = new q1_2();
        in.c = fragment;
        var pop = new n_2();
        pop.o = true;
        // With the flag set, kind 2 completes. Clearing the flag makes the same call throw
        // NullPointerException.
        run(out, in, pop, 2);
        pop.o = false;
        assertThrows(NullPointerException.class, () -> run(out, in, pop, 2));

        var rect = new Rect();
        // Kind 3 fills the rect with the view's local bounds. A view laid out from (10,20) to
        // (40,60) gives (0,0,30,40).
        view.layout(10, 20, 40, 60);
        run(new i1_2(), view, rect, 3);
        assertEquals(new Rect(0, 0, 30, 40), rect);
    }

    @Test
    public void sdkCalls() {
        var intent = new Intent();
        var receiver = new AFb1rSDK();
        // Kind 14 hands the intent to the receiver.
        run(receiver, RuntimeEnvironment.getApplication(), intent, 14);
        assertSame(intent, receiver.lastIntent);
        var log = new AFd1fSDK();
        var error = new Exception();
        // Kind 15 records both the error and the message.
        run(log, error, "failed", 15);
        assertSame(error, log.lastError);
        assertEquals("failed", log.lastMessage);
        boolean[] ran = {false};
        // Kind 16 runs the Runnable passed as the third argument.
        run(new AFj1sSDK(), new AFi1eSDK(), (Runnable) () -> ran[0] = true, 16);
        assertTrue(ran[0]);
    }

    @Test
    public void keyUp() {
        var responder = new KeyResponder();
        // The KeyEvent has down time 100, event time 250 and action 0. Kind 24 still reports the
        // key as not down. It takes both key ids from KeyIds and the timestamp from the event
        // time.
        run(responder, new KeyIds(5, 7), new KeyEvent(100, 250, 0, 29, 0), 24);
        assertFalse(responder.lastIsDown);
        assertEquals(5, responder.lastPhysicalKey);
        assertEquals(7, responder.lastLogicalKey);
        assertEquals(250, responder.lastTimestamp);
    }

    @Test
    public void initializeReply() {
        var app = new CloudApp("app", "options", true);
        var promise = new CompletionSource();
        // Kind 25 completes the promise with the app's name, its options and its data-collection
        // flag, plus an empty map of plugin constants.
        run(new CorePlugin(), app, promise, 25);
        InitializeResponse response = (InitializeResponse) promise.task.getResult();
        assertEquals("app", response.name);
        assertEquals("options", response.options.options);
        assertTrue(response.dataCollectionEnabled);
        assertEquals(Map.of(), response.pluginConstants);
        app.deleted = true;
        // A deleted app, a null name and null options each fail the task with
        // IllegalStateException rather than throwing.
        for (CloudApp bad : List.of(app, new CloudApp(null, "options", null), new CloudApp("app", null, null))) {
            var failed = new CompletionSource();
            run(new CorePlugin(), bad, failed, 25);
            assertTrue(failed.task.getException() instanceof IllegalStateException);
        }
    }

    @Test
    public void messaging() {
        var handler = new h_2();
        var intent = new Intent();
        var handled = new CompletionSource();
        run(handler, intent, handled, 23);
        assertSame(intent, handler.lastIntent);
        assertTrue(handled.task.isComplete());
        // When handling the intent throws, kind 23 rethrows, yet the task is already complete.
        h_2 failing = new h_2() {
            public void handleIntent(Intent i) {
                throw new IllegalStateException();
            }
        };
        var thrown = new CompletionSource();
        assertThrows(IllegalStateException.class, () -> run(failing, intent, thrown, 23));
        assertTrue(thrown.task.isComplete());
        // Kind 11 and kind -1 both apply the map's enabled value to the messaging instance and
        // report it back. enabled is true for 11 and false for -1, so one pass sets the value and
        // the other clears it.
        for (int kind : new int[]{11, -1}) {
            boolean enabled = kind > 0;
            var promise = new CompletionSource();
            run(new MessagingPlugin(), Map.of("enabled", enabled), promise, kind);
            assertEquals(enabled, FirebaseMessaging.getInstance().autoInitEnabled);
            assertEquals(enabled, ((AutoInitStatus) promise.task.getResult()).autoInitEnabled);
        }
        // A missing enabled entry or a non-boolean one fails the promise.
        for (Map<?, ?> args : List.of(Map.of(), Map.of("enabled", "yes"))) {
            var failed = new CompletionSource();
            run(new MessagingPlugin(), args, failed, 11);
            assertNotNull(failed.task.getException());
        }
    }
}
