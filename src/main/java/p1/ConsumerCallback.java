/*
 * Callback that accepts one untyped value and returns nothing.
 */
package p1;

public interface ConsumerCallback {
    void accept(Object value);
}
