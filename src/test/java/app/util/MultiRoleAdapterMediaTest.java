/*
 * Drives the media-side roles of MultiRoleAdapter: audio sink error reporting, window layout
 * listener registration, period preparation, single-segment indexing and a composite buffered
 * loader. The test class is itself the PeriodCallback and the window layout component. Every
 * callback appends to the shared seen list, so each test asserts on the order of the events it
 * collects.
 */
package app.util;

import static org.junit.Assert.*;

import android.app.Activity;
import android.os.*;
import audio.*;
import java.util.*;
import java.util.function.Consumer;
import manifest.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import period.*;
import source.*;
import typeinfo.*;

@RunWith(RobolectricTestRunner.class)
public class MultiRoleAdapterMediaTest implements PeriodCallback {
  final List<Object> seen = new ArrayList<>();

  /**
   * Reached through the registration in registersLayoutListener, which passes this test as the
   * component, so the listener handed in here is stored in seen.
   */
  public void addWindowLayoutInfoListener(Activity activity, Consumer<?> listener) { seen.add(listener); }
  public void removeWindowLayoutInfoListener(Consumer<?> listener) { seen.remove(listener); }
  public void onPrepared(PreparingPeriod period) { seen.add("prepared"); }
  public void onContinueLoadingRequested(PreparingPeriod period) { seen.add(period); }

  @Test
  public void reportsAudioSinkError() {
    var renderer = new AudioRenderer();
    AudioEventDispatcher dispatcher = renderer.eventDispatcher = new AudioEventDispatcher();
    dispatcher.listener = seen::add;
    var adapter = new MultiRoleAdapter(renderer);
    // With the dispatcher's handler still unset, this report never reaches the listener.
    adapter.reportAudioSinkError(new Exception());
    dispatcher.handler = new Handler(Looper.getMainLooper());
    var error = new Exception();
    adapter.reportAudioSinkError(error);
    assertEquals(List.of(), seen);
    // The error is posted to the main looper, so it reaches seen only once the looper idles.
    ShadowLooper.idleMainLooper();
    assertEquals(List.of(error), seen);
    // At least two entries exist under the renderer's tag, and the second one carries this
    // message.
    assertEquals("Audio sink error", ShadowLog.getLogsForTag("MediaCodecAudioRenderer").get(1).msg);
  }

  @Test
  public void registersLayoutListener() throws Exception {
    var subscription = new MultiRoleAdapter(getClass().getClassLoader())
        .registerWindowLayoutListener(this, new ClassRef(String.class), new Activity(), seen::add);
    ((Consumer<Object>) seen.get(0)).accept("layout");
    // Invoking the returned remover takes the wrapper back out of seen and leaves only the
    // forwarded value.
    subscription.remover.invoke(subscription.owner, subscription.listener);
    assertEquals(List.of("layout"), seen);
  }

  @Test
  public void preparesPeriod() {
    TrackGroup a = new TrackGroup(), b = new TrackGroup();
    StreamWrapper first = new StreamWrapper(), second = new StreamWrapper();
    first.trackGroups = new TrackGroupArray(new TrackGroup[] {a, b});
    second.trackGroups = new TrackGroupArray(new TrackGroup[] {a});
    var period = new PreparingPeriod();
    period.pendingPrepareCount = 2;
    period.streamWrappers = new StreamWrapper[] {first, second};
    period.callback = this;
    var adapter = new MultiRoleAdapter(period);
    adapter.finishBuild();
    // The pending count starts at 2, so only the second finishBuild completes preparation and
    // triggers onPrepared.
    adapter.finishBuild();
    adapter.onContinueLoadingRequested(adapter);
    // Track groups are concatenated in wrapper order, with duplicates kept: [a, b] followed by
    // [a].
    assertArrayEquals(new TrackGroup[] {a, b, a}, period.trackGroups.groups);
    // The continue-loading request is forwarded to the callback with the period in place of the
    // adapter.
    assertEquals(List.of("prepared", period), seen);
  }

  @Test
  public void indexesSingleSegment() {
    var uri = new UriRange();
    var index = new MultiRoleAdapter(0, uri);
    // A single-segment index starts at 0 and holds 1 segment, which lasts the whole 50. Any time,
    // such as 49, maps to segment 0, and that segment's URL is the given range.
    assertEquals(List.of(0L, 1L, 50L, 0L, uri, true), List.of(index.getFirstSegmentNum(), index.getSegmentCount(50),
        index.getDurationUs(0, 50), index.getSegmentNum(49, 50), index.getSegmentUrl(0), index.isExplicit()));
  }

  @Test
  public void drainsCompositeLoader() {
    // A child is loading while position < end, and each successful drain advances its position by
    // 10.
    class Child implements BufferedLoader {
      long position, end;

      Child(long position, long end) { this.position = position; this.end = end; }
      public boolean isLoading() { return position < end; }
      public long getMinBufferedPosition() { return position; }
      public long getMaxBufferedPosition() { return end; }
      public void reevaluateBuffer(long positionUs) { seen.add(positionUs); }
      public boolean drainChildren(long positionUs) { return isLoading() && (position += 10) > 0; }
    }
    // The unset child reports Long.MIN_VALUE for both positions and never loads, because its
    // position is not below its end.
    Child unset = new Child(Long.MIN_VALUE, Long.MIN_VALUE), low = new Child(0, 20), high = new Child(30, 40);
    var loader = new MultiRoleAdapter(0, new BufferedLoader[] {unset, low, high});
    loader.reevaluateBuffer(7);
    // The position to re-evaluate is passed to all three children, unset included.
    assertEquals(List.of(7L, 7L, 7L), seen);
    // The unset child does not count toward either result. The minimum is low's 0 rather than
    // high's 30, and the maximum is low's end of 20 rather than high's 40.
    assertEquals(List.of(0L, 20L), List.of(loader.getMinBufferedPosition(), loader.getMaxBufferedPosition()));
    assertTrue(loader.isLoading() && loader.drainChildren(5));
    // low moved from 0 to 20 in two steps of 10 and then stopped, because at its end isLoading is
    // false and drainChildren returns false.
    assertEquals(20, low.position);
    assertTrue(loader.drainChildren(35));
    assertFalse(loader.drainChildren(35) || loader.isLoading());
    // With only the unset child left, nothing can drain, and both positions fall back to
    // Long.MIN_VALUE.
    loader.payload = new BufferedLoader[] {unset};
    assertFalse(loader.drainChildren(0));
    assertEquals(List.of(Long.MIN_VALUE, Long.MIN_VALUE), List.of(loader.getMinBufferedPosition(), loader.getMaxBufferedPosition()));
  }
}
