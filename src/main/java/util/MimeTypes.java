/*
 * Only non-null MIME types that start with text/, case-sensitively, count as supported.
 */
package util;

public final class MimeTypes {
    public static boolean isSupported(String mimeType) {
        return mimeType != null && mimeType.startsWith("text/");
    }
}
