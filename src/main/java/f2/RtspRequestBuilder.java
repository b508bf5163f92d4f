/*
 * Collects request headers, starting with CSeq and the optional User-Agent and Session headers.
 */
package f2;

import p9.MessageHeaders;

public final class RtspRequestBuilder {
    public final MessageHeaders headers = new MessageHeaders();

    public RtspRequestBuilder(int cseq, String userAgent, String sessionId) {
        // CSeq is always set, as a decimal string.
        headers.put("CSeq", String.valueOf(cseq));
        // A null user agent or session id leaves that header out entirely rather than sending an
        // empty value.
        if (userAgent != null) {
            headers.put("User-Agent", userAgent);
        }
        if (sessionId != null) {
            headers.put("Session", sessionId);
        }
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }
}
