/*
 * Checks emoji font loading. A lifecycle observer posts a deferred load 500 ms after resume.
 * SwitchTaskRunnable kind 0 runs a BackgroundFontLoader on an executor. The loader finds a font
 * provider through the package manager and queries it. Results and failure messages both reach the
 * test through a blocking queue.
 */
package app.tasks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.content.pm.*;
import android.database.*;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.*;
import androidx.emoji2.text.*;
import androidx.lifecycle.*;
import emojiload.*;
import java.io.*;
import java.util.*;
import java.util.concurrent.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EmojiLoadTest {
    final Context context = RuntimeEnvironment.getApplication();
    /**
     * A blocking queue because the loader reports from the executor's thread; the test waits on it
     * with poll.
     */
    final BlockingQueue<Object> heard = new LinkedBlockingQueue<>();
    /**
     * A loaded result is queued as it is, and a failure is queued as its message, so tests can
     * compare strings.
     */
    final LoadCallback callback = new LoadCallback() {
        public void onLoaded(Object metadata) { heard.add(metadata); }
        public void onFailed(Throwable t) { heard.add(t.getMessage()); }
    };

    @Test
    public void deferredLoad() throws Exception {
        var observers = new ArrayList<LifecycleObserver>();
        var lifecycle = new Lifecycle() {
            public void addObserver(LifecycleObserver o) { observers.add(o); }
            public void removeObserver(LifecycleObserver o) { observers.remove(o); }
            public State getCurrentState() { return State.RESUMED; }
        };
        var observer = new EmojiInitObserver(new EmojiCompatInitializer(), lifecycle);
        lifecycle.addObserver(observer);
        // The deferred load uses the loader in this static field, so it must be set before the
        // posted task runs.
        BackgroundFontLoader.configured = new BackgroundFontLoader(context, callback);
        // On resume the observer removes itself from the lifecycle and posts its load to the main
        // looper.
        observer.onResume(() -> lifecycle);
        assertTrue(observers.isEmpty());
        var looper = shadowOf(Looper.getMainLooper());
        // The load is scheduled 500 ms after the current uptime.
        assertEquals(SystemClock.uptimeMillis() + 500, looper.getNextScheduledTaskTime().toMillis());
        looper.runOneTask();
        // The static field is cleared after the task has started, so later tests can't pick up
        // this loader.
        BackgroundFontLoader.configured = null;
        assertNotNull(heard.poll(5, TimeUnit.SECONDS));
    }

    @Test
    public void fontLoad() throws Exception {
        load();
        assertEquals("EmojiCompat font provider not available on this device.", heard.poll());
        // Registers a resolver entry for the load-font intent whose provider authority is emoji,
        // which lets the loader find a provider.
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent("androidx.content.action.LOAD_EMOJI_FONT"),
                new ResolveInfo() {{ providerInfo = new ProviderInfo(); providerInfo.authority = "emoji"; }});
        var provider = Robolectric.setupContentProvider(FontProvider.class, "emoji");
        // The columns are file id 7, TTC index 0 and result code 0. Loading then gives a Typeface
        // other than the default.
        provider.rows.addRow(new Object[] {7, 0, 0});
        load();
        var typeface = heard.poll();
        assertTrue(String.valueOf(typeface), typeface instanceof Typeface);
        assertNotSame(Typeface.DEFAULT, typeface);
        // The same file with result code 1 makes the load fail with a message naming the
        // authority.
        provider.rows = new MatrixCursor(provider.rows.getColumnNames());
        provider.rows.addRow(new Object[] {7, 0, 1});
        load();
        assertEquals("No font found at emoji", heard.poll());
    }

    /**
     * Serves font rows from a cursor the test can swap. It opens the bundled Roboto font for file
     * id 7 and asserts that the id appears in the requested path.
     */
    public static class FontProvider extends ContentProvider {
        MatrixCursor rows = new MatrixCursor(new String[] {"file_id", "font_ttc_index", "result_code"});

        @Override public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) { return rows; }

        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            assertEquals("/file/7", uri.getPath());
            return ParcelFileDescriptor.open(new File(getClass().getResource("/fonts/Roboto-Regular.ttf").getPath()), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * Runs one load on a one-thread pool. awaitTermination returns true only after the pool has
     * been shut down and drained. The assertion therefore needs the code under test to shut the
     * executor down once it is done.
     */
    void load() throws Exception {
        var executor = (ThreadPoolExecutor) Executors.newFixedThreadPool(1);
        new SwitchTaskRunnable(new BackgroundFontLoader(context, callback), callback, executor, 0).run();
        assertTrue(executor.awaitTermination(5, TimeUnit.SECONDS));
    }
}
