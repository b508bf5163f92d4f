/*
 * Mutable request record of a URI, a numeric method code, headers and a body, as read by
 * RtspMessages.serialize.
 */
package f2;

import android.net.Uri;

public final class RtspRequest {
    public Uri uri;
    public int method;
    public RtspHeaders headers;
    public String body;

    public RtspRequest(Uri uri, int method, RtspHeaders headers, String body) {
        this.uri = uri;
        this.method = method;
        this.headers = headers;
        this.body = body;
    }
}
