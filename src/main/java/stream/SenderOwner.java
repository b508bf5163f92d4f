package stream;

public class SenderOwner {
    public volatile boolean closed;
    public Object listener;
}
