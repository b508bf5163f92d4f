package app.tasks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.content.pm.*;
import android.os.*;
import androidx.emoji2.text.*;
import androidx.lifecycle.*;
import emojiload.*;
import java.util.*;
import java.util.concurrent.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.fakes.*;

@RunWith(RobolectricTestRunner.class)
public class EmojiLoadTest {
    final Context context = RuntimeEnvironment.getApplication();
    final BlockingQueue<Object> heard = new LinkedBlockingQueue<>();
    final LoadCallback callback = new LoadCallback() {
        public void onLoaded(Object metadata) { heard.add(metadata); }
        public void onFailed(Throwable t) { heard.add(t.getMessage()); }
    };

    @Test
    public void deferredLoad() throws Exception {
        new DelayedTask(0).run();
        var lifecycle = new p_2();
        var observer = new EmojiInitObserver(new EmojiCompatInitializer(), lifecycle);
        lifecycle.observers.add(observer);
        BackgroundFontLoader.configured = new BackgroundFontLoader(context, callback);
        observer.onResume();
        assertTrue(lifecycle.observers.isEmpty());
        var looper = shadowOf(Looper.getMainLooper());
        assertEquals(SystemClock.uptimeMillis() + 500, looper.getNextScheduledTaskTime().toMillis());
        looper.runOneTask();
        BackgroundFontLoader.configured = null;
        assertNotNull(heard.poll(5, TimeUnit.SECONDS));
    }

    @Test
    public void fontLoad() throws Exception {
        load();
        assertEquals("EmojiCompat font provider not available on this device.", heard.poll());
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent("androidx.content.action.LOAD_EMOJI_FONT"),
                new ResolveInfo() {{ providerInfo = new ProviderInfo(); providerInfo.authority = "fonts"; }});
        shadowOf(context.getContentResolver()).setCursor(new RoboCursor() {{ setColumnNames(List.of("file")); setResults(new Object[][] {{"emoji.ttf"}}); }});
        load();
        assertEquals(List.of(List.of("emoji.ttf")), heard.poll());
    }

    void load() throws Exception {
        var executor = (ThreadPoolExecutor) Executors.newFixedThreadPool(1);
        new SwitchTaskRunnable(new BackgroundFontLoader(context, callback), callback, executor, 0).run();
        assertTrue(executor.awaitTermination(5, TimeUnit.SECONDS));
    }
}
