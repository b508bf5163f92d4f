/*
 * Builds AppException values from a domain, code, message and cause; the shared instance carries
 * no state.
 */
package errors;

import exceptions.AppException;

public class ErrorFactory {
    public static final ErrorFactory INSTANCE = new ErrorFactory();

    public static ErrorFactory getInstance() {
        return INSTANCE;
    }

    public static AppException create(String domain, String code, String message, Throwable cause) {
        return new AppException(domain, code, message, cause);
    }
}
