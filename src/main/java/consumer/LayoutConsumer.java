/*
 * Callback contract taking one untyped value; ConsumerHandler forwards proxied accept calls here.
 */
package consumer;

public interface LayoutConsumer {
    void accept(Object value);
}
