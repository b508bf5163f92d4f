/*
 * Declares an empty public class with no fields or methods.
 */
package analytics;

public class Config {
}
