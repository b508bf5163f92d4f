/*
 * Packs several unrelated roles into one class. The constructor picks the role and records it in
 * type, and index, source and target are reinterpreted for each role. As a complex color,
 * createFromXml parses a gradient or selector resource into a Shader or a ColorStateList, and
 * setState caches the resolved color in index. As an ordered map, put, floorValue, trimBefore,
 * discardUpTo and clear keep values in a SparseArray, use index as a lookup cursor and pass every
 * dropped value to target. As a frame scanner, seek and getSeekPoints look for the 16-bit sync
 * code held in index and bracket a target sample between two frames. As an RTSP sender,
 * buildRequest numbers requests from index, and handleResponse registers them on the session in
 * target and sends them.
 */
package app.color;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.LinearGradient;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.Xml;

import a0.StyleableAttrs;

import com.google.android.gms.internal.measurement.b5_2;

import dd.XmlAttrs;

import f2.RtspCallback;
import f2.RtspError;
import f2.RtspHeaders;
import f2.RtspMessages;
import f2.RtspRequest;
import f2.RtspRequestBuilder;
import f2.RtspSession;
import seeking.SequenceBuffer;

import base.Assertions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import util.ByteBuffer;
import util.CallbackSink;

import media.ParserException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import p1.ConsumerCallback;
import p1.ParsableByteArray;

import p9.ElementIterator;
import p9.EmptyMap;
import collect.ImmutableRef;
import p9.KeySet;
import p9.MessageHeaders;
import collect.Response;

import qc.Utils;

import r2.Extractor;
import r2.SeekHeader;
import r2.SeekPoints;
import r2.StreamInput;
import r2.SyncCheck;

import extractor.ExtractorInput;
import u5.SeekMapParams;
import u5.SeekResult;
import u5.Seeker;

import ba.ValueCallback;

import b8.SyncValidator;

import app.media.sources.MultiRoleAdapter;

import z7.Preconditions;

/**
 * An instance can only use the members that match the role its constructor chose. Calling a member
 * of another role casts source or target to a type it does not hold and fails that cast.
 */
public final class TypedHolder implements Extractor, Seeker {
    /**
     * The map members branch on 7 versus everything else, and that choice only decides which
     * callback type receives dropped values.
     */
    public int type;
    /**
     * Meaning depends on role: the SparseArray cursor (-1 when unset), the 16-bit sync code, the
     * next CSeq number, or the last resolved color of a ColorStateList.
     */
    public int index;
    /**
     * Not final because handleResponse replaces it with the most recently sent request.
     */
    public Object source;
    public final Object target;

    /**
     * Starts an empty ordered map with no cursor. Values later released by put, clear, trimBefore
     * or discardUpTo are handed to callback.
     */
    public TypedHolder(ValueCallback callback) {
        this.type = 7;
        this.source = new SparseArray();
        this.target = callback;
        this.index = -1;
    }

    /**
     * Sets up a scanner over ExtractorInput. The SequenceBuffer is passed to SyncValidator, and
     * its value is what findSyncPosition returns once a header checks out.
     */
    public TypedHolder(int syncCode, SeekMapParams seekMapParams) {
        this.type = 10;
        this.source = seekMapParams;
        this.index = syncCode;
        this.target = new SequenceBuffer(4);
    }

    /**
     * Starts an empty type-12 ordered map. Its dropped values go through the CallbackSink casts in
     * the default branches.
     */
    public TypedHolder(MultiRoleAdapter multiRoleAdapter) {
        this.type = 12;
        this.source = new SparseArray();
        this.target = multiRoleAdapter;
        this.index = -1;
    }

    /**
     * The int is ignored; this only delegates to the RTSP constructor.
     */
    public TypedHolder(RtspSession rtspSession, int unused) {
        this(rtspSession);
    }

    /**
     * Sets up a scanner over StreamInput. The SequenceBuffer is filled by SyncCheck and read back
     * by findSyncPositionIn.
     */
    public TypedHolder(int syncCode, SeekHeader seekHeader) {
        this.type = 8;
        this.source = seekHeader;
        this.index = syncCode;
        this.target = new SequenceBuffer(2);
    }

    /**
     * Argument-order overload of the SeekHeader constructor.
     */
    public TypedHolder(SeekHeader seekHeader, int syncCode) {
        this(syncCode, seekHeader);
    }

    /**
     * Argument-order overload of the SeekMapParams constructor.
     */
    public TypedHolder(SeekMapParams seekMapParams, int syncCode) {
        this(syncCode, seekMapParams);
    }

    /**
     * Parses a complex color resource. A <gradient> root yields a Shader-backed holder, and a
     * <selector> root yields a ColorStateList-backed holder whose index starts at the default
     * color. Any other root tag, or a document with no start tag, throws XmlPullParserException.
     */
    public static TypedHolder createFromXml(Resources resources, int resId, Resources.Theme theme) throws IOException, XmlPullParserException {
        XmlResourceParser xml = resources.getXml(resId);
        AttributeSet attributeSet = Xml.asAttributeSet(xml);
        int next;
        // Skips events until the first start tag or the end of the document.
        do {
            next = xml.next();
        } while (next != XmlPullParser.START_TAG && next != XmlPullParser.END_DOCUMENT);
        if (next == XmlPullParser.START_TAG) {
            String name = xml.getName();
            if (name.equals("gradient")) {
                String gradientName = xml.getName();
                if (!gradientName.equals("gradient")) {
                    throw new XmlPullParserException(xml.getPositionDescription() + ": invalid gradient color tag " + gradientName);
                }
                TypedArray attrs = XmlAttrs.obtainAttributes(resources, theme, attributeSet, StyleableAttrs.GRADIENT_COLOR);
                // Each attribute is read only if the XML names it; otherwise it falls back to 0. A
                // gradient with no type attribute is therefore linear, and one with no tileMode is
                // clamped.
                float startX = XmlAttrs.hasAttribute(xml, "startX") ? attrs.getFloat(8, 0.0f) : 0.0f;
                float startY = XmlAttrs.hasAttribute(xml, "startY") ? attrs.getFloat(9, 0.0f) : 0.0f;
                float endX = XmlAttrs.hasAttribute(xml, "endX") ? attrs.getFloat(10, 0.0f) : 0.0f;
                float endY = XmlAttrs.hasAttribute(xml, "endY") ? attrs.getFloat(11, 0.0f) : 0.0f;
                float centerX = XmlAttrs.hasAttribute(xml, "centerX") ? attrs.getFloat(3, 0.0f) : 0.0f;
                float centerY = XmlAttrs.hasAttribute(xml, "centerY") ? attrs.getFloat(4, 0.0f) : 0.0f;
                int gradientType = XmlAttrs.hasAttribute(xml, "type") ? attrs.getInt(2, 0) : 0;
                int startColor = XmlAttrs.hasAttribute(xml, "startColor") ? attrs.getColor(0, 0) : 0;
                // Decides whether the fallback gradient has three stops or two when no <item>
                // children exist.
                boolean hasCenterColor = XmlAttrs.hasAttribute(xml, "centerColor");
                int centerColor = XmlAttrs.hasAttribute(xml, "centerColor") ? attrs.getColor(7, 0) : 0;
                int endColor = XmlAttrs.hasAttribute(xml, "endColor") ? attrs.getColor(1, 0) : 0;
                int tileMode = XmlAttrs.hasAttribute(xml, "tileMode") ? attrs.getInt(6, 0) : 0;
                float gradientRadius = XmlAttrs.hasAttribute(xml, "gradientRadius") ? attrs.getFloat(5, 0.0f) : 0.0f;
                attrs.recycle();
                // Items sit one level below <gradient>. The loop ends at the end of the document or
                // at an end tag above that depth, which is the closing tag of the gradient.
                int innerDepth = xml.getDepth() + 1;
                // colors and offsets grow together, one entry per valid <item> in document order,
                // so index i of one matches index i of the other.
                ArrayList offsets = new ArrayList(20);
                ArrayList colors = new ArrayList(20);
                while (true) {
                    int itemNext = xml.next();
                    if (itemNext == XmlPullParser.END_DOCUMENT) {
                        break;
                    }
                    int depth = xml.getDepth();
                    if (depth < innerDepth && itemNext == XmlPullParser.END_TAG) {
                        break;
                    } else if (itemNext == XmlPullParser.START_TAG && depth <= innerDepth && xml.getName().equals("item")) {
                        TypedArray itemAttrs = XmlAttrs.obtainAttributes(resources, theme, attributeSet, StyleableAttrs.GRADIENT_COLOR_ITEM);
                        boolean hasColor = itemAttrs.hasValue(0);
                        boolean hasOffset = itemAttrs.hasValue(1);
                        // An item missing either attribute aborts the whole parse instead of being
                        // skipped.
                        if (hasColor && hasOffset) {
                            int itemColor = itemAttrs.getColor(0, 0);
                            float offset = itemAttrs.getFloat(1, 0.0f);
                            itemAttrs.recycle();
                            colors.add(Integer.valueOf(itemColor));
                            offsets.add(Float.valueOf(offset));
                        } else {
                            throw new XmlPullParserException(xml.getPositionDescription() + ": <item> tag requires a 'color' attribute and a 'offset' attribute!");
                        }
                    }
                }
                b5_2 colorStops;
                // Explicit items take precedence. The startColor, centerColor and endColor
                // attributes are used only when no <item> was found. For example, two items give
                // two stops from the lists, while zero items and a centerColor give the
                // three-color fallback.
                if (colors.size() > 0) {
                    colorStops = new b5_2(colors, offsets);
                } else {
                    colorStops = null;
                }
                if (colorStops == null) {
                    colorStops = hasCenterColor ? new b5_2(startColor, centerColor, endColor) : new b5_2(startColor, endColor);
                }
                Shader shader;
                // Types other than radial and sweep fall through to linear. tileMode maps 1 to
                // REPEAT, 2 to MIRROR and anything else to CLAMP, and the sweep branch ignores
                // both tileMode and the start and end points.
                if (gradientType != GradientDrawable.RADIAL_GRADIENT) {
                    if (gradientType != GradientDrawable.SWEEP_GRADIENT) {
                        shader = new LinearGradient(startX, startY, endX, endY, (int[]) colorStops.e, (float[]) colorStops.i, tileMode != 1 ? tileMode != 2 ? Shader.TileMode.CLAMP : Shader.TileMode.MIRROR : Shader.TileMode.REPEAT);
                    } else {
                        shader = new SweepGradient(centerX, centerY, (int[]) colorStops.e, (float[]) colorStops.i);
                    }
                } else if (gradientRadius > 0.0f) {
                    shader = new RadialGradient(centerX, centerY, gradientRadius, (int[]) colorStops.e, (float[]) colorStops.i, tileMode != 1 ? tileMode != 2 ? Shader.TileMode.CLAMP : Shader.TileMode.MIRROR : Shader.TileMode.REPEAT);
                } else {
                    throw new XmlPullParserException("<gradient> tag requires 'gradientRadius' attribute with radial type");
                }
                // Carries the shader in source with a null target and type 0. isStateful is
                // therefore false for gradients.
                return new TypedHolder(shader, null, 0, 0);
            } else if (name.equals("selector")) {
                ColorStateList stateList = ColorStateListParser.inflate(resources, xml, attributeSet, theme);
                int defaultColor = stateList.getDefaultColor();
                // Seeding index with the default color lets setState report true only when a state
                // actually changes the color.
                return new TypedHolder(null, stateList, defaultColor, 0);
            } else {
                throw new XmlPullParserException(xml.getPositionDescription() + ": unsupported complex color tag " + name);
            }
        } else {
            throw new XmlPullParserException("No start tag found");
        }
    }

    @Override
    public void onSeekFinished() {
    }

    /**
     * Appends value under key. Keys must be non-decreasing, and a smaller key fails the argument
     * check. An equal key first hands the old last value to the callback, and SparseArray.append
     * then replaces it. The first put after construction or clear moves the cursor from -1 to 0
     * and requires the array to be empty at that moment. Example: keys [10, 20]; put(20, v)
     * releases the old value at 20 and stores v; put(15, v) fails.
     */
    public void put(int key, Object value) {
        switch (this.type) {
            case 7:
                if (this.index == -1) {
                    Preconditions.checkState(((SparseArray) this.source).size() == 0);
                    this.index = 0;
                }
                if (((SparseArray) this.source).size() > 0) {
                    SparseArray sparseArray = (SparseArray) this.source;
                    int keyAt = sparseArray.keyAt(sparseArray.size() - 1);
                    Preconditions.checkArgument(key >= keyAt);
                    if (keyAt == key) {
                        ConsumerCallback consumerCallback = (ConsumerCallback) this.target;
                        consumerCallback.accept(sparseArray.valueAt(sparseArray.size() - 1));
                    }
                }
                ((SparseArray) this.source).append(key, value);
                return;
            // Same logic for every type other than 7, using Assertions checks and a CallbackSink
            // receiver.
            default:
                if (this.index == -1) {
                    Assertions.checkState(((SparseArray) this.source).size() == 0);
                    this.index = 0;
                }
                if (((SparseArray) this.source).size() > 0) {
                    SparseArray sparseArray = (SparseArray) this.source;
                    int keyAt = sparseArray.keyAt(sparseArray.size() - 1);
                    Assertions.checkArgument(key >= keyAt);
                    if (keyAt == key) {
                        CallbackSink callbackSink = (CallbackSink) this.target;
                        callbackSink.accept(sparseArray.valueAt(sparseArray.size() - 1));
                    }
                }
                ((SparseArray) this.source).append(key, value);
                return;
        }
    }

    @Override
    public SeekResult seek(ExtractorInput extractorInput, long targetSample) throws IOException {
        long position = extractorInput.getPosition();
        long firstSample = findSyncPosition(extractorInput);
        long firstPeekPosition = extractorInput.getPeekPosition();
        extractorInput.advancePeekPosition(Math.max(6, ((SeekMapParams) this.source).minFrameSize));
        long nextSample = findSyncPosition(extractorInput);
        long nextPeekPosition = extractorInput.getPeekPosition();
        if (firstSample <= targetSample && nextSample > targetSample) {
            return new SeekResult(0, -9223372036854775807L, firstPeekPosition);
        }
        if (nextSample <= targetSample) {
            return new SeekResult(-2, nextSample, nextPeekPosition);
        }
        return new SeekResult(-1, firstSample, position);
    }

    /**
     * Hands every value to the callback in ascending key order, then empties the array and resets
     * the cursor to -1 so the next put starts fresh.
     */
    public void clear() {
        switch (this.type) {
            case 7:
                for (int i = 0; i < ((SparseArray) this.source).size(); i++) {
                    ((ConsumerCallback) this.target).accept(((SparseArray) this.source).valueAt(i));
                }
                this.index = -1;
                ((SparseArray) this.source).clear();
                return;
            default:
                for (int i = 0; i < ((SparseArray) this.source).size(); i++) {
                    ((CallbackSink) this.target).accept(((SparseArray) this.source).valueAt(i));
                }
                this.index = -1;
                ((SparseArray) this.source).clear();
                return;
        }
    }

    /**
     * Removes, from the highest key downward, each entry whose key is greater than key, handing
     * each value to the callback. The cursor is then clamped to the new last index, or set to -1
     * if nothing remains. Example: keys [0, 5, 9] with cursor 2 and key 5 removes 9, leaving [0,
     * 5] with cursor 1.
     */
    public void trimBefore(int key) {
        int newIndex;
        switch (this.type) {
            case 7:
                for (int pos = ((SparseArray) this.source).size() - 1; pos >= 0 && key < ((SparseArray) this.source).keyAt(pos); pos--) {
                    ((ConsumerCallback) this.target).accept(((SparseArray) this.source).valueAt(pos));
                    ((SparseArray) this.source).removeAt(pos);
                }
                if (((SparseArray) this.source).size() > 0) {
                    newIndex = Math.min(this.index, ((SparseArray) this.source).size() - 1);
                } else {
                    newIndex = -1;
                }
                this.index = newIndex;
                return;
            default:
                for (int pos = ((SparseArray) this.source).size() - 1; pos >= 0 && key < ((SparseArray) this.source).keyAt(pos); pos--) {
                    ((CallbackSink) this.target).accept(((SparseArray) this.source).valueAt(pos));
                    ((SparseArray) this.source).removeAt(pos);
                }
                if (((SparseArray) this.source).size() > 0) {
                    newIndex = Math.min(this.index, ((SparseArray) this.source).size() - 1);
                } else {
                    newIndex = -1;
                }
                this.index = newIndex;
                return;
        }
    }

    /**
     * Removes leading entries while the next entry's key is still at most key, so the entry in
     * effect at key survives and the last entry is never removed. The cursor drops by one per
     * removal but not below 0. Example: keys [0, 5, 9] with key 7 removes only 0, leaving [5, 9].
     */
    public void discardUpTo(int key) {
        switch (this.type) {
            case 7:
                int pos = 0;
                while (pos < ((SparseArray) this.source).size() - 1 && key >= ((SparseArray) this.source).keyAt(pos + 1)) {
                    ((ConsumerCallback) this.target).accept(((SparseArray) this.source).valueAt(pos));
                    ((SparseArray) this.source).removeAt(pos);
                    int current = this.index;
                    if (current > 0) {
                        this.index = current - 1;
                    }
                }
                return;
            default:
                int pos2 = 0;
                while (pos2 < ((SparseArray) this.source).size() - 1 && key >= ((SparseArray) this.source).keyAt(pos2 + 1)) {
                    ((CallbackSink) this.target).accept(((SparseArray) this.source).valueAt(pos2));
                    ((SparseArray) this.source).removeAt(pos2);
                    int current = this.index;
                    if (current > 0) {
                        this.index = current - 1;
                    }
                }
                return;
        }
    }

    /**
     * Scans one byte at a time for the big-endian sync code in index. A valid header stops the
     * scan with the peek position on the frame start and returns the SequenceBuffer value. If the
     * peek position reaches the last 6 bytes of the input, it is moved to the end and totalSamples
     * is returned instead.
     */
    public long findSyncPositionIn(StreamInput streamInput) {
        while (streamInput.getPeekPosition() < streamInput.getLength() - 6L) {
            SeekHeader seekHeader = (SeekHeader) this.source;
            int syncCode = this.index;
            SequenceBuffer sequenceBuffer = (SequenceBuffer) this.target;
            long framePosition = streamInput.getPeekPosition();
            byte[] syncBytes = new byte[2];
            int read = 0;
            streamInput.peekFully(syncBytes, 0, 2);
            // Combines two bytes into an unsigned 16-bit value; for example, bytes 0x12 and 0x34
            // give 0x1234.
            if (((syncBytes[0] & 0xff) << 8 | syncBytes[1] & 0xff) == syncCode) {
                // read up to 16 header bytes and rewind before checking the frame
                ParsableByteArray frame = new ParsableByteArray(16);
                System.arraycopy(syncBytes, 0, frame.data, 0, 2);
                byte[] data = frame.data;
                int count;
                // peek may return fewer bytes than requested, so this loops until 14 more bytes
                // are in or the input reports the end with -1.
                for (; read < 14; read += count) {
                    count = streamInput.peek(data, 2 + read, 14 - read);
                    if (count == -1) {
                        break;
                    }
                }
                frame.setLimit(read);
                // The peeks above moved the peek position. Resetting it and advancing by
                // framePosition minus position puts it back on the candidate byte, so a failed
                // check steps forward exactly one byte.
                streamInput.resetPeekPosition();
                streamInput.advancePeekPosition((int) (framePosition - streamInput.getPosition()));
                if (SyncCheck.checkFrameHeader(frame, seekHeader, syncCode, sequenceBuffer)) {
                    break;
                }
            } else {
                streamInput.resetPeekPosition();
                streamInput.advancePeekPosition((int) (framePosition - streamInput.getPosition()));
            }
            streamInput.advancePeekPosition(1);
        }
        // The frame check ran short of bytes or no header matched before the end.
        if (streamInput.getPeekPosition() >= streamInput.getLength() - 6L) {
            streamInput.advancePeekPosition((int) (streamInput.getLength() - streamInput.getPeekPosition()));
            return ((SeekHeader) this.source).totalSamples;
        }
        return ((SequenceBuffer) this.target).value;
    }

    @Override
    public SeekPoints getSeekPoints(StreamInput streamInput, long targetSample) {
        long position = streamInput.getPosition();
        long firstSample = findSyncPositionIn(streamInput);
        long firstPeekPosition = streamInput.getPeekPosition();
        streamInput.advancePeekPosition(Math.max(6, ((SeekHeader) this.source).minFrameSize));
        long nextSample = findSyncPositionIn(streamInput);
        long nextPeekPosition = streamInput.getPeekPosition();
        if (firstSample <= targetSample && nextSample > targetSample) {
            return new SeekPoints(0, -9223372036854775807L, firstPeekPosition);
        }
        if (nextSample <= targetSample) {
            return new SeekPoints(-2, nextSample, nextPeekPosition);
        }
        return new SeekPoints(-1, firstSample, position);
    }

    /**
     * Mirrors findSyncPositionIn for ExtractorInput, SeekMapParams and SyncValidator, and
     * propagates IOException from peeking.
     */
    public long findSyncPosition(ExtractorInput extractorInput) throws IOException {
        while (extractorInput.getPeekPosition() < extractorInput.getLength() - 6L) {
            SeekMapParams seekMapParams = (SeekMapParams) this.source;
            int syncCode = this.index;
            SequenceBuffer sequenceBuffer = (SequenceBuffer) this.target;
            long framePosition = extractorInput.getPeekPosition();
            byte[] syncBytes = new byte[2];
            int read = 0;
            extractorInput.peekFully(syncBytes, 0, 2);
            if (((syncBytes[0] & 0xff) << 8 | syncBytes[1] & 0xff) == syncCode) {
                // read up to 16 header bytes and rewind before checking the frame
                ByteBuffer frame = new ByteBuffer(16);
                System.arraycopy(syncBytes, 0, frame.data, 0, 2);
                byte[] data = frame.data;
                int count;
                for (; read < 14; read += count) {
                    count = extractorInput.peek(data, 2 + read, 14 - read);
                    if (count == -1) {
                        break;
                    }
                }
                frame.setLimit(read);
                extractorInput.resetPeekPosition();
                extractorInput.advancePeekPosition((int) (framePosition - extractorInput.getPosition()));
                if (SyncValidator.checkFrameHeader(frame, seekMapParams, syncCode, sequenceBuffer)) {
                    break;
                }
            } else {
                extractorInput.resetPeekPosition();
                extractorInput.advancePeekPosition((int) (framePosition - extractorInput.getPosition()));
            }
            extractorInput.advancePeekPosition(1);
        }
        if (extractorInput.getPeekPosition() >= extractorInput.getLength() - 6L) {
            extractorInput.advancePeekPosition((int) (extractorInput.getLength() - extractorInput.getPeekPosition()));
            return ((SeekMapParams) this.source).totalSamples;
        }
        return ((SequenceBuffer) this.target).value;
    }

    /**
     * Returns the value of the last entry whose key is at most key, moving the cursor from its
     * previous spot so nearby consecutive lookups take few steps. A key below the first key yields
     * the first value. It expects at least one entry. Example: keys [0, 5, 9] with cursor 2 and
     * key 6 steps back to index 1, finds 9 too high to advance, and returns the value at 5.
     */
    public Object floorValue(int key) {
        switch (this.type) {
            case 7:
                if (this.index == -1) {
                    this.index = 0;
                }
                while (true) {
                    int current = this.index;
                    if (current > 0 && key < ((SparseArray) this.source).keyAt(current)) {
                        this.index--;
                    } else {
                        while (this.index < ((SparseArray) this.source).size() - 1 && key >= ((SparseArray) this.source).keyAt(this.index + 1)) {
                            this.index++;
                        }
                        return ((SparseArray) this.source).valueAt(this.index);
                    }
                }
            default:
                if (this.index == -1) {
                    this.index = 0;
                }
                while (true) {
                    int current = this.index;
                    if (current > 0 && key < ((SparseArray) this.source).keyAt(current)) {
                        this.index--;
                    } else {
                        while (this.index < ((SparseArray) this.source).size() - 1 && key >= ((SparseArray) this.source).keyAt(this.index + 1)) {
                            this.index++;
                        }
                        return ((SparseArray) this.source).valueAt(this.index);
                    }
                }
        }
    }

    /**
     * Returns the value with the highest key and expects the array to be non-empty.
     */
    public Object lastValue() {
        switch (this.type) {
            case 7:
                SparseArray sparseArray = (SparseArray) this.source;
                return sparseArray.valueAt(sparseArray.size() - 1);
            default:
                SparseArray sparseArray2 = (SparseArray) this.source;
                return sparseArray2.valueAt(sparseArray2.size() - 1);
        }
    }

    /**
     * Uses the current index as the sequence number and post-increments it, so every built request
     * gets a new number. When the session has an authenticator, credentials must be non-null and
     * an Authorization header is added. A ParserException while building that header is reported
     * through dispatchError, and the request is still built without it. Caller headers are added
     * after the generated ones, and the body is empty.
     */
    public RtspRequest buildRequest(int method, String sessionId, Map<String, String> map, Uri uri) {
        RtspSession rtspSession = (RtspSession) this.target;
        String userAgent = rtspSession.userAgent;
        int sequence = this.index;
        this.index = sequence + 1;
        RtspRequestBuilder rtspRequestBuilder = new RtspRequestBuilder(sequence, userAgent, sessionId);
        if (rtspSession.authenticator != null) {
            Preconditions.checkNotNull(rtspSession.credentials);
            try {
                rtspRequestBuilder.addHeader("Authorization", ((RtspSession) this.target).authenticator.buildAuthorization(((RtspSession) this.target).credentials, uri, method));
            } catch (ParserException e) {
                RtspSession.dispatchError(rtspSession, new RtspError(e));
            }
        }
        for (Map.Entry<String, String> entry : map.entrySet()) {
            rtspRequestBuilder.addHeader(entry.getKey(), entry.getValue());
        }
        RtspHeaders rtspHeaders = new RtspHeaders(rtspRequestBuilder);
        return new RtspRequest(uri, method, rtspHeaders, "");
    }

    public boolean isEmpty() {
        switch (this.type) {
            case 7:
                return ((SparseArray) this.source).size() == 0;
            default:
                return ((SparseArray) this.source).size() == 0;
        }
    }

    public boolean isStateful() {
        // True only for selector-backed holders, meaning no shader, whose ColorStateList has
        // state-dependent colors.
        return ((Shader) this.source) == null && ((ColorStateList) this.target) != null && ((ColorStateList) this.target).isStateful();
    }

    /**
     * Resolves the color for stateSet, falling back to the list's default, and caches it in index.
     * Example: default red and pressed blue; the first pressed call stores blue and returns true,
     * and a repeat returns false.
     */
    public boolean setState(int[] stateSet) {
        if (isStateful()) {
            int colorForState = ((ColorStateList) this.target).getColorForState(stateSet, ((ColorStateList) this.target).getDefaultColor());
            if (colorForState != this.index) {
                this.index = colorForState;
                return true;
            }
        }
        return false;
    }

    /**
     * Rebuilds the last request stored by handleResponse, which must have run first. It copies one
     * value per header name except CSeq, User-Agent, Session and Authorization, which buildRequest
     * regenerates with a new sequence number and the session's current session id.
     */
    public void sendRequestWithHeaders() {
        Preconditions.checkNotNull((RtspRequest) this.source);
        MessageHeaders messageHeaders = ((RtspRequest) this.source).headers.values;
        HashMap headers = new HashMap();
        ElementIterator keys = (ElementIterator) ((KeySet) messageHeaders.backingMap.keySet()).keyIterator();
        while (keys.hasNext()) {
            String name = (String) keys.next();
            if (!name.equals("CSeq") && !name.equals("User-Agent") && !name.equals("Session") && !name.equals("Authorization")) {
                headers.put(name, (String) Utils.getElement(messageHeaders.getAll(name)));
            }
        }
        RtspRequest rtspRequest = (RtspRequest) this.source;
        handleResponse(buildRequest(rtspRequest.method, ((RtspSession) this.target).sessionId, headers, rtspRequest.uri));
    }

    public void sendDescribe(Uri uri, String sessionId) {
        // Sends method code 2 with no extra headers.
        handleResponse(buildRequest(2, sessionId, EmptyMap.EMPTY, uri));
    }

    /**
     * Reads CSeq back from the built request. A missing header fails at getClass, and a
     * non-numeric one fails in parseInt. No pending request may share that number. The request is
     * registered, serialized, recorded and sent, then kept in source for sendRequestWithHeaders.
     */
    public void handleResponse(RtspRequest rtspRequest) {
        String cSeq = rtspRequest.headers.get("CSeq");
        cSeq.getClass();
        int sequence = Integer.parseInt(cSeq);
        RtspSession rtspSession = (RtspSession) this.target;
        Preconditions.checkState(rtspSession.pendingRequests.get(sequence) == null);
        rtspSession.pendingRequests.append(sequence, rtspRequest);
        Response lines = RtspMessages.serialize(rtspRequest);
        RtspSession.recordMessage(rtspSession, lines);
        rtspSession.messageSender.send(lines);
        this.source = rtspRequest;
    }

    public TypedHolder(RtspSession rtspSession) {
        // index stays at its default of 0, so the first request built gets sequence number 0.
        this.type = 2;
        this.target = rtspSession;
    }

    public TypedHolder(RtspHeaders rtspHeaders) {
        // Builds a type-5 holder with index 405 and an empty string as target.
        this(405, rtspHeaders, "", 5);
    }

    public TypedHolder(int index, Object source, String target, int kind) {
        this.type = kind;
        this.index = index;
        this.source = source;
        this.target = target;
    }

    public TypedHolder(int index, RtspCallback rtspCallback, Response response) {
        // Wraps response with ImmutableRef.of before storing it as target.
        this.type = 4;
        this.index = index;
        this.source = rtspCallback;
        this.target = ImmutableRef.of(response);
    }

    public TypedHolder(Object source, Object target, int index, int kind) {
        this.type = kind;
        this.source = source;
        this.target = target;
        this.index = index;
    }

    public TypedHolder(Object source, int index, Object target, int kind) {
        this.type = kind;
        this.source = source;
        this.index = index;
        this.target = target;
    }
}
