/*
 * Completion listener whose behavior depends on kind: only kind 8 acts, counting down the
 * CountDownLatch passed as payload, so the payload must be a latch for that kind or the cast
 * throws.
 */
package listeners;

import java.util.concurrent.CountDownLatch;

import tasks.PendingTask;

public class TaskListener {
    public final int kind;
    public final Object payload;

    public TaskListener(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    public void onComplete(PendingTask task) {
        if (kind == 8) {
            ((CountDownLatch) payload).countDown();
        }
    }
}
