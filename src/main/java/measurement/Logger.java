/*
 * Bundles LogChannels for one tag at Android priorities 2 through 6, plus service and internal
 * error and warning channels that reuse the error and warn priorities. isLoggable compares a level
 * against minLevel.
 */
package measurement;

public class Logger {
    public final LogChannel verbose, debug, info, warn, error;
    public final LogChannel serviceErrorChannel, internalErrorChannel, serviceWarningChannel, internalWarningChannel;
    /**
     * The default of 4 matches the info priority, so verbose and debug levels are not loggable;
     * e.g. isLoggable(3) is false and isLoggable(4) is true.
     */
    public int minLevel = 4;

    public Logger(String tag) {
        verbose = new LogChannel(tag, 2);
        debug = new LogChannel(tag, 3);
        info = new LogChannel(tag, 4);
        warn = new LogChannel(tag, 5);
        error = new LogChannel(tag, 6);
        serviceErrorChannel = new LogChannel(tag, 6);
        internalErrorChannel = new LogChannel(tag, 6);
        serviceWarningChannel = new LogChannel(tag, 5);
        internalWarningChannel = new LogChannel(tag, 5);
    }

    public LogChannel getVerboseChannel() { return verbose; }

    public LogChannel getDebugChannel() { return debug; }

    public LogChannel getInfoChannel() { return info; }

    public LogChannel getWarningChannel() { return warn; }

    public LogChannel getErrorChannel() { return error; }

    public boolean isLoggable(int level) {
        return level >= minLevel;
    }
}
