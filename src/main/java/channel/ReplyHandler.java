/*
 * Callback contract that receives a single reply object.
 */
package channel;

public interface ReplyHandler {
    void success(Object reply);
}
