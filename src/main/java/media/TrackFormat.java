/*
 * Empty class with no state or behavior of its own.
 */
package media;

public final class TrackFormat {
}
