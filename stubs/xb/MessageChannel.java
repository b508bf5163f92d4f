// Stand-in for the Dart side of a method channel; it keeps the last call.
package xb;

public final class MessageChannel {
    public String lastMethod;
    public Object lastArguments;
    public Object lastCallback;

    /**
     * The callback is never called; a real channel replies.
     */
    public void invokeMethod(String method, Object arguments, Object callback) {
        lastMethod = method;
        lastArguments = arguments;
        lastCallback = callback;
    }
}
