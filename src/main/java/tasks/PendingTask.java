/*
 * Completable result holder. setResult or setException stores the outcome and runs the queued
 * listeners. addListener queues a listener, or dispatches it at once if the task is already
 * complete. All three entry points lock the task, so a listener added while the task completes is
 * either queued before finish runs or sees complete set.
 */
package tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import listeners.TaskListener;

public class PendingTask {
    public boolean complete;
    public Object result;
    public Exception exception;
    public final List<Runnable> listeners = new ArrayList<>();

    public synchronized void setResult(Object result) {
        this.result = result;
        finish();
    }

    public synchronized void setException(Exception exception) {
        this.exception = exception;
        finish();
    }

    /**
     * Runs under the caller's lock, and clearing the list makes each queued listener fire once. A
     * second setResult or setException still overwrites the stored value but finds the list empty.
     */
    public void finish() {
        complete = true;
        for (Runnable listener : listeners) {
            listener.run();
        }
        listeners.clear();
    }

    public synchronized void addListener(Executor executor, TaskListener listener) {
        // Each listener goes to its own executor; with CallbackExecutor it runs synchronously
        // while the task's lock is held.
        Runnable call = () -> executor.execute(() -> listener.onComplete(this));
        if (complete) {
            call.run();
        } else {
            listeners.add(call);
        }
    }
}
