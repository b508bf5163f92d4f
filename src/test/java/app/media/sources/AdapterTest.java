/*
 * Checks MultiRoleAdapter, whose integer type picks its behaviour. fromBundle decodes a different
 * object for each type. readColumn reads a cursor column as the type's value kind. A type 0
 * adapter also releases holders, reports view focus, passes through suppliers and has fixed
 * answers for tasks and playback checks.
 */
package app.media.sources;

import static captions.Caption.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import analytics.Session;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import captions.Caption;
import chapters.*;
import com.google.android.gms.tasks.Task;
import java.util.*;
import media.Format;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import selection.*;
import source.*;
import video.*;

@RunWith(RobolectricTestRunner.class)
public class AdapterTest {

    /**
     * Builds a Bundle from alternating key and value arguments and decodes it with the adapter for
     * type. The result is cast to whatever the caller expects.
     */
    static <T> T decode(int type, Object... keysAndValues) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            bundle.putObject((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return (T) new MultiRoleAdapter(type).fromBundle(bundle);
    }

    @Test
    public void fromBundleDecodesEachType() {
        // Nested bundles: a format inside a group, and a group inside the list and override
        // bundles, so decoding must recurse into child bundles.
        Bundle format = new Bundle();
        format.putString(Format.FIELD_MIME_TYPE, "a/b");
        Bundle group = new Bundle();
        group.putString(MediaGroup.FIELD_ID, "g");
        group.putParcelableArrayList(MediaGroup.FIELD_FORMATS, new ArrayList<>(asList(format)));
        Bundle node = new Bundle();
        node.putInt(ChapterNode.FIELD_RESPONSE_CODE, 1);
        node.putIntArray(ChapterNode.FIELD_STATES, new int[] {2});
        node.putParcelableArrayList(ChapterNode.FIELD_URIS, new ArrayList<>(asList(Uri.EMPTY)));
        MediaGroupList groups = decode(9, MediaGroupList.FIELD_GROUPS, new ArrayList<>(asList(group)));
        ChapterList list = decode(10, ChapterList.FIELD_NODES, new ArrayList<>(asList(node)), ChapterList.FIELD_TYPE, 3);
        // A caption with every value paired with its type or flag, so all of them come back as
        // given.
        Caption caption = decode(14, FIELD_LINE, 1f, FIELD_LINE_TYPE, 2, FIELD_TEXT_SIZE, 3f, FIELD_TEXT_SIZE_TYPE, 4, FIELD_WINDOW_COLOR, 5, FIELD_WINDOW_COLOR_SET, true);
        // Each value here lacks its partner. The line is dropped to -Float.MAX_VALUE without a
        // line type, and the text size type becomes Integer.MIN_VALUE without a text size. The
        // window colour flag comes back false without a colour.
        Caption unpaired = decode(14, FIELD_LINE, 1f, FIELD_TEXT_SIZE_TYPE, 1, FIELD_WINDOW_COLOR_SET, true);
        TrackOverride track = decode(17, TrackOverride.FIELD_GROUP_INDEX, 1, TrackOverride.FIELD_TYPE, 2, TrackOverride.FIELD_TRACKS, new int[] {3});
        GroupOverride override = decode(18, GroupOverride.FIELD_GROUP, group, GroupOverride.FIELD_TRACKS, new int[] {4});
        // The missing list time decodes as Long.MIN_VALUE + 1. Empty bundles for types 8, 9 and 10
        // give zero-length arrays rather than null.
        assertEquals(asList("g", "a/b", 1, 2, Uri.EMPTY, 3, -9223372036854775807L, 1f, 2, 3f, 4, 5, true, -Float.MAX_VALUE, Integer.MIN_VALUE, false,
                1, 2, 3, "g", asList(4), 5, 6, 0, 0, 0),
                asList(groups.groups[0].id, groups.groups[0].formats[0].mimeType, list.nodes[0].responseCode, list.nodes[0].states[0],
                        list.nodes[0].uris[0], list.type, list.lastTime, caption.line, caption.lineType, caption.textSize, caption.textSizeType,
                        caption.windowColor, caption.windowColorSet, unpaired.line, unpaired.textSizeType, unpaired.windowColorSet,
                        track.groupIndex, track.type, track.tracks[0], override.group.id, override.tracks,
                        ((ColorInfo) decode(20, ColorInfo.FIELD_SPACE, 5)).space, ((VideoSize) decode(0, VideoSize.FIELD_WIDTH, 6)).width,
                        ((MediaGroup) decode(8)).formats.length, ((MediaGroupList) decode(9)).groups.length, ((ChapterList) decode(10)).nodes.length));
        // A track override of type 0 is rejected.
        assertThrows(IllegalArgumentException.class, () -> decode(17, TrackOverride.FIELD_TYPE, 0));
        // Decoding an override with no group bundle fails with NullPointerException, even when
        // tracks are present.
        assertThrows(NullPointerException.class, () -> decode(18, GroupOverride.FIELD_TRACKS, new int[0]));
    }

    @Test
    public void readColumnAndSmallRoles() {
        MatrixCursor cursor = new MatrixCursor(new String[] {"a", "b", "c", "d", "e"});
        cursor.addRow(new Object[] {"x", "y", 1L << 40, 1, 2});
        cursor.moveToFirst();
        List<Object> values = new ArrayList<>();
        // Types 22 to 26 read columns 0 to 4 in order, giving a string, a string, a long, a
        // boolean from the integer 1 and an int.
        for (int type = 22; type < 27; type++) {
            values.add(new MultiRoleAdapter(type).readColumn(cursor, type - 22));
        }
        // Type 25 reads a boolean, and the value 2 gives false, so only 1 reads as true.
        values.add(new MultiRoleAdapter(25).readColumn(cursor, 4));
        assertEquals(asList("x", "y", 1L << 40, true, 2, false), values);

        MultiRoleAdapter adapter = new MultiRoleAdapter(0);
        boolean[] released = {false};
        // Accepting a holder releases it straight away, which the flag checks below.
        adapter.accept(new ReleasableHolder(() -> released[0] = true));
        View view = new View(RuntimeEnvironment.getApplication());
        assertFalse(adapter.isFocused(view));
        // Focus needs the view to be focusable in touch mode. isFocused follows the view's actual
        // focus.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        // getComponents returns the very list the supplier gives back.
        assertTrue(released[0] && adapter.isFocused(view) && adapter.getComponents(() -> values) == values);
        adapter.invoke(new Session());
        // invoke takes a Session; null and other types fail with an exception rather than being
        // ignored.
        assertThrows(NullPointerException.class, () -> adapter.invoke(null));
        assertThrows(ClassCastException.class, () -> adapter.invoke(""));
        // onEvent(null) must not throw for these types, including 99, which has no decoder above.
        for (int type : new int[] {0, 8, 17, 99}) {
            new MultiRoleAdapter(type).onEvent(null);
        }
        assertEquals(403, adapter.getResult(new Task()));
        assertFalse(adapter.canPlay(1, 1, 1, 1, 1));
    }
}
