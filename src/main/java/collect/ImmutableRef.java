/*
 * of returns its argument unchanged, with no copy or wrapping.
 */
package collect;

public class ImmutableRef {

    public static Object of(Object value) {
        return value;
    }
}
