/*
 * Writes messages to the Android log under a fixed tag and priority, with helpers that append
 * arguments.
 */
package measurement;

import android.util.Log;

public class LogChannel {
    public final String tag;
    public final int priority;

    public LogChannel(String tag, int priority) {
        this.tag = tag;
        this.priority = priority;
    }

    public void log(String message) {
        // No level check happens here; Logger.isLoggable is a separate test.
        Log.println(priority, tag, message);
    }

    public void logArg(Object arg, String message) {
        // The format is message, colon, argument; e.g. logArg(3, "count") writes count: 3.
        log(message + ": " + arg);
    }

    /**
     * Several arguments are joined with commas; e.g. logArgs(1, 2, "pos") writes pos: 1, 2.
     */
    public void logArgs(Object arg1, Object arg2, String message) {
        log(message + ": " + arg1 + ", " + arg2);
    }

    public void logWithThreeArgs(String message, Object arg1, Object arg2, Object arg3) {
        log(message + ": " + arg1 + ", " + arg2 + ", " + arg3);
    }

    /**
     * logWithArg and logWithTwoArgs only delegate, keeping the same argument order.
     */
    public void logWithArg(Object arg, String message) {
        logArg(arg, message);
    }

    public void logWithTwoArgs(Object arg1, Object arg2, String message) {
        logArgs(arg1, arg2, message);
    }
}
