/*
 * Checked exception that adds a domain and a code string to the usual message and cause.
 */
package exceptions;

public class AppException extends Exception {
    public final String domain, code;

    public AppException(String domain, String code, String message, Throwable cause) {
        super(message, cause);
        this.domain = domain;
        this.code = code;
    }
}
