/*
 * Accepts one untyped value.
 */
package util;

public interface CallbackSink {
    void accept(Object value);
}
