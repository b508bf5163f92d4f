/*
 * Callback that takes one int value.
 */
package t1;

public interface Consumer {
    void accept(int value);
}
