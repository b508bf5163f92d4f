/*
 * Callback that receives one untyped value per event.
 */
package observers;

public interface Observer {

    void onEvent(Object value);
}
