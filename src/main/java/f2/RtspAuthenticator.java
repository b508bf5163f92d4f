/*
 * Builds a Basic Authorization header value from RTSP credentials.
 */
package f2;

import android.net.Uri;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import media.ParserException;

public final class RtspAuthenticator {
    public String buildAuthorization(RtspCredentials credentials, Uri uri, int method) throws ParserException {
        // A colon would split the user-id when the pair is parsed back, so such names are
        // rejected.
        if (credentials.username.contains(":")) {
            throw ParserException.create("Basic user-id has a colon", null);
        }
        String pair = credentials.username + ":" + credentials.password;
        // The UTF-8 bytes of user:password are Base64 encoded; e.g. a:b gives Basic YTpi.
        return "Basic " + Base64.getEncoder().encodeToString(pair.getBytes(StandardCharsets.UTF_8));
    }
}
