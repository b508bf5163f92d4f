/*
 * Drives SwitchTaskRunnable kinds that route player, analytics, DRM, media source, track loading,
 * message writing and job events between the objects passed in. Each kind has a newer and a legacy
 * variant. The test builds small graphs of player parts and listeners with initializer blocks,
 * runs one kind, and checks what reached the analytics collectors, the trackers or the shared
 * heard list.
 */
package app.tasks;

import static org.junit.Assert.*;

import analytics.*;
import android.os.SystemClock;
import android.util.Pair;
import collect.SnapshotListBuilder;
import com.google.android.gms.internal.measurement.b5_2;
import drm.*;
import java.io.*;
import java.util.*;
import jobs.*;
import legacyanalytics.*;
import legacydecoder.*;
import legacydrm.*;
import legacyevents.*;
import legacyplayback.*;
import legacysource.*;
import legacyvideo.*;
import media.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import playback.*;
import source.*;
import stream.*;

@RunWith(RobolectricTestRunner.class)
public class PlayerTaskTest {
    /**
     * Listener callbacks append here in call order, so a test can check both the values and their
     * order.
     */
    final List<Object> heard = new ArrayList<>();
    final PeriodId id = new PeriodId();
    final LegacyPeriodId legacyId = new LegacyPeriodId();
    final PlaybackAnalytics collector = new PlaybackAnalytics();
    final LegacyPlaybackAnalytics legacy = new LegacyPlaybackAnalytics();

    /**
     * Each collector needs a player before any kind runs, because queue updates copy the player's
     * timeline.
     */
    @Before
    public void attachPlayers() {
        collector.player = new PlayerCore();
        legacy.player = new LegacyPlayerCore();
    }

    static void run(Object first, Object second, Object third, int kind) {
        new SwitchTaskRunnable(first, second, third, kind).run();
    }

    @Test
    public void periodQueueUpdate() {
        var reading = new PeriodId();
        var internals = new PlayerInternals() {{ analyticsListener = collector; }};
        collector.player.timeline = "now";
        // Kind 4 takes a period list and a period. Its first run is given id and reading, and its
        // second run an empty list and id.
        run(internals, new SnapshotListBuilder() {{ add(id); add(reading); }}, reading, 4);
        run(internals, new SnapshotListBuilder(), id, 4);
        var tracker = collector.queueTracker;
        // After both runs the queue is empty and the current and playing periods are id. The
        // reading period is still reading from the first run, and the timeline is copied from the
        // player.
        assertEquals(List.of(List.of(), id, reading, id, "now"), List.of(tracker.queue, tracker.currentPeriod, tracker.readingPeriod, tracker.playingPeriod, tracker.timeline));
        legacy.player.timeline = "old";
        // Legacy kind 17 with a one-entry list sets the current, reading and playing periods all
        // to that entry.
        run(new LegacyPlayerInternals() {{ analyticsListener = legacy; }}, new SnapshotListBuilder() {{ add(legacyId); }}, legacyId, 17);
        var old = legacy.queueTracker;
        assertEquals(List.of(List.of(legacyId), legacyId, legacyId, legacyId, "old"), List.of(old.queue, old.currentPeriod, old.readingPeriod, old.playingPeriod, old.timeline));
    }

    @Test
    public void errorAndSourceEvents() {
        var error = new Exception();
        var data = new MediaLoadData();
        // Kinds 5 and 18 take the window index and period from the Pair and pass them to the
        // analytics collector with the error.
        run(new b5_2(0, 0) {{ i = new EventRouter() {{ analyticsSink = collector; }}; }}, Pair.create(1, id), error, 5);
        run(new ListenerInvocation() {{ target = new LegacyEventRouter() {{ analyticsSink = legacy; }}; }}, Pair.create(2, legacyId), error, 18);
        // The DRM and source kinds take the window index and period from the target object and the
        // error or load data from the third argument. They pass all three to the listener.
        run(new DrmEventTarget() {{ windowIndex = 3; periodId = id; }}, (DrmEventListener) (w, p, e) -> heard.addAll(List.of(w, p, e)), error, 7);
        run(new LegacyDrmEventTarget() {{ windowIndex = 4; periodId = legacyId; }}, (LegacyDrmEventListener) (w, p, e) -> heard.addAll(List.of(w, p, e)), error, 20);
        run(new SourceEventTarget() {{ windowIndex = 5; periodId = id; }}, (SourceEventListener) (w, p, d) -> heard.addAll(List.of(w, p, d)), data, 10);
        run(new LegacySourceEventTarget() {{ windowIndex = 6; periodId = legacyId; }}, (LegacySourceEventListener) (w, p, d) -> heard.addAll(List.of(w, p, d)), data, 21);
        assertEquals(List.of(1, id, error, 2, legacyId, error), List.of(collector.lastWindowIndex, collector.lastPeriodId, collector.lastError, legacy.lastWindowIndex, legacy.lastPeriodId, legacy.lastError));
        assertEquals(List.of(3, id, error, 4, legacyId, error, 5, id, data, 6, legacyId, data), heard);
    }

    @Test
    public void formatChangedEvents() {
        var format = new TrackFormat();
        var reuse = new DecoderReuseResult();
        // Kinds 6 and 13 both store the format and the decoder reuse result on the task.
        for (int kind : new int[] {6, 13}) {
            var task = new b5_2(0, 0);
            run(task, format, reuse, kind);
            assertEquals(List.of(format, reuse), List.of(task.lastFormat, task.lastReuse));
        }
        // Legacy events reach the analytics only through the player's analytics field, so it is
        // linked first.
        legacy.player.analytics = legacy;
        var callbacks = new LegacyPlayerCallbacks() {{ player = legacy.player; }};
        var legacyFormat = new LegacyTrackFormat();
        var legacyReuse = new LegacyDecoderReuseResult();
        run(new ListenerInvocation() {{ target = callbacks; }}, legacyFormat, legacyReuse, 19);
        var audio = legacy.lastEvent;
        // Kind 19 reports an audio event with id 1009 and track type 0. Kind 22 reports a video
        // event with id 1017 and track type 1.
        int audioId = legacy.lastEventId;
        run(new VideoEventTarget() {{ listener = callbacks; }}, legacyFormat, legacyReuse, 22);
        var video = legacy.lastEvent;
        // Both event times are compared with one reading taken after the runs, so the check relies
        // on elapsedRealtime staying the same until then.
        long now = SystemClock.elapsedRealtime();
        assertEquals(List.of(1009, now, legacyFormat, legacyReuse, 0, 1017, now, legacyFormat, legacyReuse, 1), List.of(audioId, audio.eventTime, audio.format, audio.reuse, audio.trackType,
                legacy.lastEventId, video.eventTime, video.format, video.reuse, video.trackType));
    }

    @Test
    public void trackLoadResult() {
        var loadListener = new TrackLoadListener();
        var period = loadListener.period = new TrackPeriod();
        var task = new TrackLoadTask() {{ source = new TrackSource() {{ listener = loadListener; }}; }};
        var format = new TrackFormat();
        TrackFormat[] found = {null};
        // The format lookup is switched between null and a real format by the test, while the
        // track id stays 2.
        var info = new TrackInfo() {
            public TrackFormat format() { return found[0]; }
            public int trackId() { return 2; }
        };
        // Kind 8 with no format labels the load, leaves tracksChanged false, refreshes once and
        // adds no format.
        run(task, "audio", info, 8);
        // Map.copyOf takes a snapshot, so the second run can't change what is compared for the
        // first.
        heard.addAll(List.of(loadListener.label, period.tracksChanged, period.refreshCount, Map.copyOf(period.tracks.formats.byId)));
        found[0] = format;
        run(task, "video", info, 8);
        heard.addAll(List.of(loadListener.label, period.tracksChanged, period.refreshCount, period.tracks.formats.byId));
        // Once a format is present, the second run marks the tracks changed, refreshes a second
        // time and stores the format under track id 2.
        assertEquals(List.of("audio", false, 1, Map.of(), "video", true, 2, Map.of(2, format)), heard);
    }

    @Test
    public void messageWrite() {
        var written = new ByteArrayOutputStream();
        // Kind 9 writes the bytes to the sender's output. Write failures go to the owner's
        // listener, which appends them to heard.
        var sender = new MessageSender() {{ output = written; owner = new SenderOwner() {{ listener = heard::add; }}; }};
        run(sender, new byte[] {1, 2}, null, 9);
        // A PipedOutputStream that is not connected throws IOException on write. The earlier bytes
        // stay in place, and the error reaches heard instead of the caller.
        sender.output = new PipedOutputStream();
        run(sender, new byte[] {3}, null, 9);
        assertArrayEquals(new byte[] {1, 2}, written.toByteArray());
        assertTrue(heard.get(0) instanceof IOException);
    }

    @Test
    public void scheduledJob() {
        // Kind 12 runs the job straight away; the owner's other arguments are not used.
        run(new JobOwner() {}, (ScheduledJob) () -> heard.add("ran"), null, 12);
        assertEquals(List.of("ran"), heard);
    }
}
