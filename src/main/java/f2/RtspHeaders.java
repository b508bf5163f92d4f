/*
 * Read view over the headers collected by an RtspRequestBuilder.
 */
package f2;

import java.util.List;
import p9.MessageHeaders;
import qc.Utils;

public final class RtspHeaders {
    public final MessageHeaders values;

    public RtspHeaders(RtspRequestBuilder builder) {
        // Shares the builder's header store, so later addHeader calls are seen here too.
        values = builder.headers;
    }

    public String get(String name) {
        return Utils.getElement(values.getAll(name));
    }
}
