/*
 * Contract for anything that exposes a Logger.
 */
package measurement;

public interface LoggerOwner {
    Logger getLogger();
}
