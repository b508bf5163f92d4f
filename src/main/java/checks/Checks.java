/*
 * Returns value unchanged, or throws NullPointerException with a message when null.
 */
package checks;

public class Checks {
    public static <T> T requireNonNull(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }
}
