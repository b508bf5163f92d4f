/*
 * getElement walks the whole iterable and returns its last element, or null when the iterable is
 * empty.
 */
package qc;

public final class Utils {
    public static <T> T getElement(Iterable<T> iterable) {
        T last = null;
        for (T element : iterable) {
            last = element;
        }
        return last;
    }
}
