/*
 * Exception that only wraps a cause, and takes its message from that cause.
 */
package f2;

public final class RtspError extends Exception {
    public RtspError(Throwable cause) {
        super(cause);
    }
}
