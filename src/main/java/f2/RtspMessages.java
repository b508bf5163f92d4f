/*
 * Renders an RtspRequest as text lines: the request line, one line per header value, a blank line,
 * then the body.
 */
package f2;

import collect.Response;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class RtspMessages {
    public static Response serialize(RtspRequest request) {
        // Indexed by request.method, so method codes must lie in 0 to 12; e.g. 6 gives PLAY.
        String[] methods = {"", "ANNOUNCE", "DESCRIBE", "GET_PARAMETER", "OPTIONS", "PAUSE", "PLAY", "PLAY_NOTIFY", "RECORD", "REDIRECT", "SETUP", "SET_PARAMETER", "TEARDOWN"};
        List<String> lines = new ArrayList<>();
        lines.add(methods[request.method] + " " + request.uri + " RTSP/1.0");
        // A header with several values yields one line for each value, in the order the map
        // returns them.
        for (Map.Entry<String, List<String>> header : request.headers.values.backingMap.entrySet()) {
            for (String value : header.getValue()) {
                lines.add(header.getKey() + ": " + value);
            }
        }
        // The empty line separates the headers from the body, as RTSP message framing requires.
        lines.add("");
        lines.add(request.body);
        return new Response(lines.toArray());
    }
}
