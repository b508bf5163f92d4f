/*
 * Supplies an untyped value on demand.
 */
package supply;

public interface ValueSource {
    Object get();
}
