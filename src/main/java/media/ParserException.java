/*
 * Checked IOException subtype for parse failures, carrying a message and a cause; create() is a
 * static shorthand for the constructor.
 */
package media;

import java.io.IOException;

public final class ParserException extends IOException {
    public ParserException(String message, Throwable cause) {
        super(message, cause);
    }

    public static ParserException create(String message, Throwable cause) {
        return new ParserException(message, cause);
    }
}
