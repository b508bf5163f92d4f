package legacyplayback;

/**
 * Empty class with no fields or methods.
 */
public class LegacyTrackFormat {
}
