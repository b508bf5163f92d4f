/*
 * Exercises TypedHolder in three roles, chosen by the constructor it is given. The first is an
 * ordered key-to-value cache that hands released values to a callback. The second is a frame-sync
 * seeker whose seek and getSeekPoints must agree for the same stream and target. The third wraps
 * an RTSP session that writes requests to a byte stream.
 */
package app.color;

import static org.junit.Assert.*;

import android.net.Uri;
import app.media.sources.MultiRoleAdapter;
import ba.ValueCallback;
import extractor.DefaultExtractorInput;
import f2.*;
import java.io.ByteArrayOutputStream;
import java.util.*;
import java.util.function.IntFunction;
import media.ParserException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import r2.*;
import source.ReleasableHolder;
import stream.MessageSender;
import u5.*;

@RunWith(RobolectricTestRunner.class)
public class TypedHolderMediaTest {
    /**
     * Shared checks for both cache flavours. Keys 0, 10, 20 and 30 are stored, and out collects
     * whatever the holder releases. value maps a key to the stored object.
     */
    private static void cache(TypedHolder h, List<Object> out, IntFunction<Object> value) {
        Object[] v = new Object[5];
        for (int i = 0; i < 4; i++) h.put(i * 10, v[i] = value.apply(i * 10));
        assertSame(v[3], h.floorValue(35));
        assertSame(v[1], h.floorValue(15));
        // A key below the smallest stored key still gets the first entry back, not null.
        assertSame(v[0], h.floorValue(-5));
        // Keys must not go backwards: 5 is below the last key 30, so the put is rejected.
        assertThrows(IllegalArgumentException.class, () -> h.put(5, v[0]));
        // Discarding up to 25 releases 0 and 10 but keeps 20, the entry at or below 25. After
        // that, a lookup of 0 falls back to 20 as the first entry.
        h.discardUpTo(25);
        assertEquals(List.of(0, 10), out);
        assertSame(v[2], h.floorValue(0));
        // Between them, trimBefore(20) and the next put release 30 and then 20, newest first. The
        // new value for key 20 is built from 21 so that its release can be told apart.
        h.trimBefore(20);
        h.put(20, v[4] = value.apply(21));
        assertEquals(List.of(0, 10, 30, 20), out);
        assertSame(v[4], h.lastValue());
        // clear releases the one remaining value, leaving the holder empty.
        h.clear();
        assertEquals(List.of(0, 10, 30, 20, 21), out);
        assertTrue(h.isEmpty());
    }

    @Test
    public void orderedCache() {
        List<Object> out = new ArrayList<>();
        // A plain callback flavour releases the stored value itself, which is the key here.
        cache(new TypedHolder((ValueCallback) out::add), out, k -> k);
        out.clear();
        // With the adapter flavour, each value is a ReleasableHolder whose release records its
        // key. The adapter's handling of the value must therefore run the holder's release.
        cache(new TypedHolder(new MultiRoleAdapter(0)), out, k -> new ReleasableHolder(() -> out.add(k)));
    }

    @Test
    public void frameSyncSeek() throws Exception {
        // The stream is 120 bytes with three 6-byte sync headers at offsets 10, 50 and 100. All
        // other bytes are zero.
        byte[] data = new byte[120];
        System.arraycopy(new byte[] {-1, -8, -55, 8, 1, -110}, 0, data, 10, 6);
        System.arraycopy(new byte[] {-1, -8, -55, 8, 1, -109}, 0, data, 50, 6);
        System.arraycopy(new byte[] {-1, -8, -55, 8, 2, -101}, 0, data, 100, 6);
        // Each row is stream length, target, expected result type, expected sample and expected
        // position. The last row cuts the stream to 30 bytes, so only the first header remains.
        for (long[] c : new long[][] {{120, 5000, 0, Long.MIN_VALUE + 1, 10}, {120, 9000, -2, 8192, 100},
                {120, 100, -1, 4096, 5}, {30, 20000, -2, 10000, 30}}) {
            byte[] d = Arrays.copyOf(data, (int) c[0]);
            DefaultExtractorInput input = new DefaultExtractorInput(d, d.length);
            // Reading 5 bytes first moves the input to position 5, so the search starts past the
            // stream's first bytes.
            input.read(new byte[5], 0, 5);
            SeekResult r = new TypedHolder(0xFFF8, new SeekMapParams(16, 10000)).seek(input, c[1]);
            // This hand-written input starts its peek position at 5 to match the real input after
            // the read. Both calls then scan from the same place.
            SeekPoints p = new TypedHolder(0xFFF8, new SeekHeader(16, 10000)).getSeekPoints(new StreamInput() {
                int peek = 5;
                public long getPosition() { return 5; }
                public long getPeekPosition() { return peek; }
                public long getLength() { return d.length; }
                public void resetPeekPosition() { peek = 5; }
                public void advancePeekPosition(int n) { peek += n; }
                public void peekFully(byte[] t, int o, int n) { System.arraycopy(d, peek, t, o, n); peek += n; }
                public int peek(byte[] t, int o, int n) {
                    // Peeks are clamped to the bytes left, and -1 signals that the end has been
                    // reached.
                    n = Math.min(n, d.length - peek);
                    if (n <= 0) return -1;
                    peekFully(t, o, n);
                    return n;
                }
            }, c[1]);
            // The first two entries echo the inputs, so a failure shows which row broke. seek and
            // getSeekPoints are held to the same triple.
            assertArrayEquals(c, new long[] {c[0], c[1], r.type, r.sample, r.position});
            assertArrayEquals(c, new long[] {c[0], c[1], p.type, p.sample, p.position});
        }
    }

    @Test
    public void rtspSender() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        RtspSession s = new RtspSession();
        s.userAgent = "ua";
        s.messageSender = new MessageSender();
        s.messageSender.output = out;
        s.authenticator = new RtspAuthenticator();
        s.credentials = new RtspCredentials("u", "p");
        TypedHolder h = new TypedHolder(s);
        Uri uri = Uri.parse("rtsp://h/a");
        // The DESCRIBE request starts at CSeq 0 and carries the user agent, the session id and an
        // Authorization header built from the credentials.
        h.sendDescribe(uri, "s1");
        assertEquals("DESCRIBE rtsp://h/a RTSP/1.0\r\nCSeq: 0\r\nUser-Agent: ua\r\nSession: s1\r\nAuthorization: Basic dTpw\r\n\r\n", out.toString());
        // Sending also writes seven log entries under the session's tag.
        assertEquals(7, ShadowLog.getLogsForTag("RtspSession").size());
        RtspRequestBuilder b = new RtspRequestBuilder(0, "old", "s0");
        b.addHeader("Authorization", "x");
        b.addHeader("Accept", "a");
        // Accept is added twice; only the later value, b, shows up when these headers are sent
        // later.
        b.addHeader("Accept", "b");
        RtspRequest r = new RtspRequest(uri, 4, new RtspHeaders(b), "");
        out.reset();
        // While the session still has pending requests, handling the response throws and writes
        // nothing.
        assertThrows(IllegalStateException.class, () -> h.handleResponse(r));
        assertEquals(0, out.size());
        // Clearing the pending requests lets the same response be handled without error.
        s.pendingRequests.clear();
        h.handleResponse(r);
        out.reset();
        s.sessionId = "s2";
        // The username now contains a colon. The OPTIONS request that follows has CSeq 1, the new
        // session id and Accept: b, but no Authorization header at all. lastError then holds a
        // ParserException cause.
        s.credentials = new RtspCredentials("u:", "p");
        h.sendRequestWithHeaders();
        assertEquals("OPTIONS rtsp://h/a RTSP/1.0\r\nCSeq: 1\r\nUser-Agent: ua\r\nSession: s2\r\nAccept: b\r\n\r\n", out.toString());
        assertTrue(s.lastError.getCause() instanceof ParserException);
    }
}
