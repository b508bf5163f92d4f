/*
 * Runnable whose kind code selects what to do with a stored result. Here only kind 2 acts: it
 * completes the runner's NotificationTask with that result and no error.
 */
package runnables;

import notifications.NotificationTask;
import task.TaskRunner;

public class ResultRunnable implements Runnable {
    public final Object runner;
    public final int kind;
    public final Object result;

    public ResultRunnable(Object runner, int kind, Object result) {
        this.runner = runner;
        this.kind = kind;
        this.result = result;
    }

    @Override
    public void run() {
        // The runner must be a TaskRunner whose extra field is a NotificationTask, or a
        // ClassCastException is thrown.
        if (kind == 2) {
            ((NotificationTask) ((TaskRunner) runner).extra).complete(result, null);
        }
    }
}
