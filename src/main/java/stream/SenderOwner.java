/*
 * Volatile closed flag plus a FailureListener reference.
 */
package stream;

import tasks.FailureListener;

public class SenderOwner {
    public volatile boolean closed;
    public FailureListener listener;
}
