/*
 * Invoked with one untyped value.
 */
package triggers;

public interface Trigger {

    void invoke(Object value);
}
