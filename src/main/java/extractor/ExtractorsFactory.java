/*
 * Creates candidate extractors for a URI, given the response headers as a raw map.
 */
package extractor;

import android.net.Uri;

import java.util.Map;

public interface ExtractorsFactory {
    Extractor[] createExtractors(Uri uri, Map responseHeaders);
}
