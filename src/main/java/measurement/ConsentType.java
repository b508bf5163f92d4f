package measurement;

/**
 * Enum with a single constant for analytics storage consent.
 */
public enum ConsentType {
    ANALYTICS_STORAGE
}
