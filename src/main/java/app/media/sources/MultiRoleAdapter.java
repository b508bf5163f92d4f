/*
 * A single class that, depending on an integer role code fixed at construction, reads database
 * cursor columns, ranks decoders, rebuilds media objects from bundles, chooses extractors for
 * sample MIME types, or performs small callbacks. The shared state is only the role code, read by
 * the switch-based methods to decide which branch runs; the remaining methods ignore it and behave
 * the same for every instance. No call order is required, because apart from that immutable code,
 * nothing is stored between calls.
 */
package app.media.sources;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Layout;
import android.view.View;

import com.google.android.gms.tasks.Task;
import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import analytics.Config;
import analytics.Session;

import base.AmrExtractor;
import base.Assertions;

import captions.Caption;

import chapters.ChapterList;
import chapters.ChapterNode;

import chunk.SampleRenderer;

import extractor.Extractor;
import extractor.ExtractorsFactory;
import extractor.TrackOutput;

import filters.Filter;

import formatting.Formatter;

import listeners.TextListener;

import mediacodec.DecoderInfo;
import mediacodec.DecoderSelector;

import observers.Observer;

import progress.ProgressListener;

import selection.GroupOverride;
import selection.TrackOverride;

import triggers.Trigger;

import ts.TsExtractor;

import util.CallbackSink;
import util.Consumer;
import util.MimeTypes;
import util.Util;

import values.ColorProvider;
import values.Flags;
import values.Keys;
import values.Placeholders;
import values.Transformer;

import media.BundleCreator;
import media.Bundleable;
import media.Format;

import collect.ImmutableList;
import collect.Response;

import source.MediaGroup;
import source.MediaGroupList;
import source.ReleasableHolder;

import video.ColorInfo;
import video.VideoSize;

import webm.WebmExtractor;

/**
 * Each instance fills one role at a time, picked by type; callers must construct it with the code
 * that matches the interface method they intend to call, since an unmatched code falls through to
 * each switch's default branch.
 */
public final class MultiRoleAdapter implements ExtractorsFactory, DecoderSelector, TextListener, CallbackSink, BundleCreator, Trigger, ProgressListener, Observer, Filter, Transformer, ColorProvider, Formatter, Consumer {

    /**
     * Role code read by readColumn, onEvent, rankDecoder, fromBundle and invoke; it is final, so
     * an instance's role never changes after construction.
     */
    public final int type;

    public MultiRoleAdapter(int type) {
        this.type = type;
    }

    /**
     * Returns the column value boxed as the Java type chosen by the role code; the cursor must
     * already be positioned on a row.
     */
    public Object readColumn(Cursor cursor, int columnIndex) {
        switch (type) {
            case 22:
                return cursor.getString(columnIndex);
            case 23:
                return cursor.getString(columnIndex);
            case 24:
                return cursor.getLong(columnIndex);
            // Only a stored integer equal to 1 maps to true; 0, 2 or -1 all map to false.
            case 25: {
                return cursor.getInt(columnIndex) == 1;
            }
            // Code 26 and any code outside 22 to 25 both read the column as an int.
            case 26:
            default:
                return cursor.getInt(columnIndex);
        }
    }

    /**
     * Only the role code is kept; the other two arguments are not stored.
     */
    public MultiRoleAdapter(Config config, int dataStoreName, int type) {
        this.type = type;
    }

    /**
     * Returns null when MimeTypes reports the format's MIME type as supported, so callers must
     * handle a null renderer in that case.
     */
    public static SampleRenderer createRenderer(int state, Format format, boolean sendEos, ArrayList transformers, TrackOutput output) {
        String sampleMimeType = format.mimeType;

        SampleRenderer renderer = null;
        if (!MimeTypes.isSupported(sampleMimeType)) {
            Extractor extractor;
            // Matching is by prefix, so a type with parameters such as "video/webm; codecs=vp9"
            // still selects the WebM extractor; a null MIME type skips this test and takes the TS
            // branch.
            if (sampleMimeType != null && (sampleMimeType.startsWith("video/webm")
                    || sampleMimeType.startsWith("audio/webm")
                    || sampleMimeType.startsWith("application/webm")
                    || sampleMimeType.startsWith("video/x-matroska")
                    || sampleMimeType.startsWith("audio/x-matroska")
                    || sampleMimeType.startsWith("application/x-matroska"))) {
                extractor = new WebmExtractor(1);
            } else {
                // Flag 4 is passed to the TS extractor only when end-of-stream sending was
                // requested; otherwise no flags are set.
                int payloadReaderFactoryFlags =
                        sendEos ? 4 : 0;
                extractor = new TsExtractor(payloadReaderFactoryFlags, null, transformers, output);

            }
            // The renderer wraps whichever extractor was chosen along with the caller's state and
            // format.
            renderer = new SampleRenderer(extractor, state, format);
        }
        return renderer;
    }

    // The static field reads only force class initialization.
    @Override
    public void onEvent(Object value) {
        // The event value is ignored; only the role code decides which class's static field is
        // touched: codes 0 to 7 read Flags, 8 to 16 read Keys.
        switch (type) {

            case 0: {
                int flag = Flags.value;
                return;
            }

            case 1: {
                int flag = Flags.value;
                return;
            }

            case 2: {
                int flag = Flags.value;
                return;
            }

            case 3: {
                int flag = Flags.value;
                return;
            }

            case 4: {
                int flag = Flags.value;
                return;
            }

            case 5: {
                int flag = Flags.value;
                return;
            }

            case 6: {
                int flag = Flags.value;
                return;
            }

            case 7: {
                int flag = Flags.value;
                return;
            }

            case 8: {
                int key = Keys.value;
                return;
            }

            case 9: {
                int key = Keys.value;
                return;
            }

            case 10: {
                int key = Keys.value;
                return;
            }

            case 11: {
                int key = Keys.value;
                return;
            }

            case 12: {
                int key = Keys.value;
                return;
            }

            case 13: {
                int key = Keys.value;
                return;
            }

            case 14: {
                int key = Keys.value;
                return;
            }

            case 15: {
                int key = Keys.value;
                return;
            }

            case 16: {
                int key = Keys.value;
                return;
            }

            // Code 17 touches no class at all.
            case 17:
                break;

            // Every other code, including negative ones, reads Placeholders.
            default: {
                int placeholder = Placeholders.value;
                break;
            }

        }
    }

    /**
     * The value must be a ReleasableHolder; any other object throws ClassCastException before
     * anything is released.
     */
    @Override
    public void accept(Object value) {
        ((ReleasableHolder) value).resource.release();
    }

    /**
     * Higher scores mean a more preferred decoder; the decoder name must be non-null or startsWith
     * throws.
     */
    @Override
    public int rankDecoder(Object value) {
        switch (type) {
            case 4: {
                DecoderInfo decoder = (DecoderInfo) value;
                String name = decoder.name;
                // For example, "c2.android.aac.decoder" scores 1; "OMX.MTK.AUDIO.DECODER.RAW"
                // scores -1 when Util.sdkInt is below O and 0 from O onward; any other vendor name
                // scores 0.
                return !name.startsWith("OMX.google") && !name.startsWith("c2.android")
                        ? Util.sdkInt < Build.VERSION_CODES.O && name.equals("OMX.MTK.AUDIO.DECODER.RAW") ? -1 : 0
                        : 1;
            }
            // Every code except 4 prefers only names starting with "OMX.google", so a "c2.android"
            // decoder scores 0 here.
            default: {
                DecoderInfo decoder = (DecoderInfo) value;
                return decoder.name.startsWith("OMX.google") ? 1 : 0;
            }
        }
    }

    /**
     * The URI and response headers do not affect the result; the same single-extractor array is
     * built as for the no-argument overload.
     */
    @Override
    public Extractor[] createExtractors(Uri uri, Map responseHeaders) {
        return createExtractors();
    }

    /**
     * Reports false for every size, resolution, refresh rate and activation type.
     */
    @Override
    public boolean canPlay(int size, int widthPixels, int heightPixels, int refreshRate, int requiredActivationType) {
        return false;
    }

    /**
     * Passes the registrar's own component list straight through.
     */
    @Override
    public List getComponents(ComponentRegistrar componentRegistrar) {
        return componentRegistrar.getComponents();
    }

    /**
     * Rebuilds one object type per role code; codes without a case, such as 12 or 19, fall to the
     * default and build a VideoSize from whatever keys exist.
     */
    @Override
    public Bundleable fromBundle(Bundle bundle) {
        switch (type) {

            case 8: {
                ArrayList formatBundles = bundle.getParcelableArrayList(MediaGroup.FIELD_FORMATS);
                ImmutableList formats;
                // An absent format list yields an empty group rather than a failure.
                if (formatBundles == null) {
                    formats = Response.EMPTY;
                } else {
                    formats = Assertions.fromBundleList(Format.CREATOR, formatBundles);
                }
                // A missing id becomes the empty string.
                String id = bundle.getString(MediaGroup.FIELD_ID, "");
                return new MediaGroup(id, (Format[]) formats.toArray(new Format[0]));
            }

            // An absent group list produces an empty MediaGroupList through the no-argument
            // constructor.
            case 9: {
                ArrayList groupBundles = bundle.getParcelableArrayList(MediaGroupList.FIELD_GROUPS);
                return groupBundles == null
                        ? new MediaGroupList()
                        : new MediaGroupList((MediaGroup[]) Assertions.fromBundleList(MediaGroup.CREATOR,
                                groupBundles).toArray(new MediaGroup[0]));
            }

            case 10: {
                ArrayList nodeBundles = bundle.getParcelableArrayList(ChapterList.FIELD_NODES);
                ChapterNode[] chapters;
                if (nodeBundles == null) {
                    chapters = new ChapterNode[0];
                } else {
                    chapters = new ChapterNode[nodeBundles.size()];
                    // Each nested bundle is decoded in order, so chapter i keeps the position it
                    // had in the stored list.
                    for (int i = 0; i < nodeBundles.size(); i++) {
                        chapters[i] = (ChapterNode) ChapterNode.CREATOR.fromBundle((Bundle) nodeBundles.get(i));
                    }
                }
                // The first time defaults to 0 and the last time to -9223372036854775807 when the
                // keys are absent.
                long firstRequestTimeMillis = bundle.getLong(ChapterList.FIELD_FIRST_TIME, 0L);
                long lastRequestTimeMillis = bundle.getLong(ChapterList.FIELD_LAST_TIME, -9223372036854775807L);

                int multipartBoundaryType = bundle.getInt(ChapterList.FIELD_TYPE, 0);
                return new ChapterList(chapters, firstRequestTimeMillis, lastRequestTimeMillis,
                        multipartBoundaryType);
            }

            // Scalar fields rely on Bundle defaults of 0 or false when a key is missing.
            case 11: {
                long startTimeUs = bundle.getLong(ChapterNode.FIELD_START_TIME);

                int httpResponseCode = bundle.getInt(ChapterNode.FIELD_RESPONSE_CODE);
                int httpRequestCount = bundle.getInt(ChapterNode.FIELD_REQUEST_COUNT);
                // Missing arrays below are replaced with empty arrays so the node never holds null
                // arrays.
                ArrayList<Uri> uriArrayList = bundle.getParcelableArrayList(ChapterNode.FIELD_URIS);
                int[] states = bundle.getIntArray(ChapterNode.FIELD_STATES);
                long[] adGroupTimesUs = bundle.getLongArray(ChapterNode.FIELD_TIMES);
                long startPositionUs = bundle.getLong(ChapterNode.FIELD_START_POSITION);
                boolean isServerSideInserted = bundle.getBoolean(ChapterNode.FIELD_SERVER_SIDE);

                return new ChapterNode(startTimeUs, httpResponseCode, httpRequestCount,
                        states == null ? new int[0] : states,
                        uriArrayList == null ? new Uri[0] : uriArrayList.toArray(new Uri[0]),
                        adGroupTimesUs == null ? new long[0] : adGroupTimesUs, startPositionUs,
                        isServerSideInserted);
            }

            // Every optional numeric field uses a sentinel when absent: -Float.MAX_VALUE for
            // floats and Integer.MIN_VALUE for ints.
            case 14: {
                CharSequence content = bundle.getCharSequence(Caption.FIELD_TEXT);
                Layout.Alignment alignment = (Layout.Alignment) bundle.getSerializable(Caption.FIELD_ALIGNMENT);
                Layout.Alignment multiRowAlignment = (Layout.Alignment) bundle.getSerializable(Caption.FIELD_MULTI_ROW_ALIGNMENT);
                Bitmap bitmapContent = (Bitmap) bundle.getParcelable(Caption.FIELD_BITMAP);

                // Line and line type are read as a pair; if either key is missing, both keep their
                // sentinels even when the other key is present.
                float line = -Float.MAX_VALUE;
                int lineType = Integer.MIN_VALUE;
                if (bundle.containsKey(Caption.FIELD_LINE)) {
                    if (bundle.containsKey(Caption.FIELD_LINE_TYPE)) {
                        line = bundle.getFloat(Caption.FIELD_LINE);
                        lineType = bundle.getInt(Caption.FIELD_LINE_TYPE);
                    }
                }

                int lineAnchor = bundle.containsKey(Caption.FIELD_LINE_ANCHOR)
                        ? bundle.getInt(Caption.FIELD_LINE_ANCHOR) : Integer.MIN_VALUE;
                float position = bundle.containsKey(Caption.FIELD_POSITION)
                        ? bundle.getFloat(Caption.FIELD_POSITION) : -Float.MAX_VALUE;
                int positionAnchor = bundle.containsKey(Caption.FIELD_POSITION_ANCHOR)
                        ? bundle.getInt(Caption.FIELD_POSITION_ANCHOR) : Integer.MIN_VALUE;

                // Text size follows the same pairing rule: both keys must be present or both
                // values stay unset.
                float textSize = -Float.MAX_VALUE;
                int textSizeType = Integer.MIN_VALUE;
                if (bundle.containsKey(Caption.FIELD_TEXT_SIZE)) {
                    if (bundle.containsKey(Caption.FIELD_TEXT_SIZE_TYPE)) {
                        textSize = bundle.getFloat(Caption.FIELD_TEXT_SIZE);
                        textSizeType = bundle.getInt(Caption.FIELD_TEXT_SIZE_TYPE);
                    }
                }

                float size = bundle.containsKey(Caption.FIELD_SIZE)
                        ? bundle.getFloat(Caption.FIELD_SIZE) : -Float.MAX_VALUE;
                float bitmapHeight = bundle.containsKey(Caption.FIELD_BITMAP_HEIGHT)
                        ? bundle.getFloat(Caption.FIELD_BITMAP_HEIGHT) : -Float.MAX_VALUE;

                // With no stored color, the window color falls back to Color.BLACK.
                int windowColor;
                boolean hasWindowColor;
                if (bundle.containsKey(Caption.FIELD_WINDOW_COLOR)) {
                    windowColor = bundle.getInt(Caption.FIELD_WINDOW_COLOR);
                    hasWindowColor = true;
                } else {
                    hasWindowColor = false;
                    windowColor = Color.BLACK;
                }
                // The set flag counts only when a color was actually stored, so a true flag with
                // no color key yields false.
                boolean windowColorSet = bundle.getBoolean(Caption.FIELD_WINDOW_COLOR_SET, false) && hasWindowColor;

                int verticalType = bundle.containsKey(Caption.FIELD_VERTICAL_TYPE)
                        ? bundle.getInt(Caption.FIELD_VERTICAL_TYPE) : Integer.MIN_VALUE;
                float shearDegrees = bundle.containsKey(Caption.FIELD_SHEAR_DEGREES)
                        ? bundle.getFloat(Caption.FIELD_SHEAR_DEGREES) : 0.0F;
                // The constructor takes textSizeType before textSize, the reverse of the order
                // they were read in, so keep this argument order if either changes.
                return new Caption(content, alignment, multiRowAlignment, bitmapContent, line, lineType, lineAnchor,
                        position, positionAnchor, textSizeType, textSize, size, bitmapHeight, windowColorSet,
                        windowColor, verticalType, shearDegrees);
            }

            // Missing index and type default to -1 so the check below rejects them.
            case 17: {
                int groupIndex = bundle.getInt(TrackOverride.FIELD_GROUP_INDEX, -1);
                int[] tracks = bundle.getIntArray(TrackOverride.FIELD_TRACKS);
                int overrideType = bundle.getInt(TrackOverride.FIELD_TYPE, -1);
                // Both values must be zero or greater; a missing key or a negative stored value
                // fails here.
                Assertions.checkArgument(groupIndex >= 0 && overrideType >= 0);
                Objects.requireNonNull(tracks);
                return new TrackOverride(groupIndex, overrideType, tracks);
            }

            // Both the group bundle and the track array are required; either being absent throws
            // NullPointerException.
            case 18: {
                Bundle groupBundle = bundle.getBundle(GroupOverride.FIELD_GROUP);
                Objects.requireNonNull(groupBundle);
                MediaGroup group = (MediaGroup) MediaGroup.CREATOR.fromBundle(groupBundle);
                int[] tracks = bundle.getIntArray(GroupOverride.FIELD_TRACKS);
                Objects.requireNonNull(tracks);
                return new GroupOverride(group, Assertions.toList(tracks));
            }

            // Space, range and transfer default to -1; the HDR bytes stay null when absent.
            case 20:
                return new ColorInfo(bundle.getInt(ColorInfo.FIELD_SPACE, -1), bundle.getInt(ColorInfo.FIELD_RANGE, -1),
                        bundle.getInt(ColorInfo.FIELD_TRANSFER, -1), bundle.getByteArray(ColorInfo.FIELD_HDR_INFO));

            // Missing dimensions default to 0 by 0 with no rotation and a pixel ratio of 1.0.
            default: {
                int width = bundle.getInt(VideoSize.FIELD_WIDTH, 0);
                int height = bundle.getInt(VideoSize.FIELD_HEIGHT, 0);
                int rotation = bundle.getInt(VideoSize.FIELD_ROTATION, 0);
                float pixelRatio = bundle.getFloat(VideoSize.FIELD_PIXEL_RATIO, 1.0F);
                return new VideoSize(width, height, rotation, pixelRatio);
            }
        }
    }

    /**
     * Builds a new array with a fresh AMR extractor on each call, so callers never share extractor
     * state.
     */
    public Extractor[] createExtractors() {
        return new Extractor[]{new AmrExtractor()};
    }

    /**
     * Returns the fixed value 403 whatever the task holds or however it completed.
     */
    @Override
    public Object getResult(Task task) {
        return 403;
    }

    /**
     * Every branch does the same thing: the cast throws ClassCastException for a non-Session value
     * and getClass throws NullPointerException for null, so the call only checks that the value is
     * a non-null Session.
     */
    @Override
    public void invoke(Object value) {
        switch (type) {

            case 0: {
                ((Session) value).getClass();
                return;
            }
            case 1: {
                ((Session) value).getClass();
                return;
            }
            case 2: {
                ((Session) value).getClass();
                return;
            }
            case 3: {
                ((Session) value).getClass();
                return;
            }

            default: {
                ((Session) value).getClass();
                return;
            }
        }

    }

    /**
     * Reflects the view's current focus state at the moment of the call.
     */
    @Override
    public boolean isFocused(View view) {
        return view.hasFocus();
    }

}
