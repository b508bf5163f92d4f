/*
 * Blocks the calling thread until a Task completes, then returns its result or throws an
 * ExecutionException wrapping the task's exception.
 */
package taskutil;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.ExecutionException;

public class TaskAwaiter {
    public static Object await(Task task) throws ExecutionException, InterruptedException {
        synchronized (task) {
            while (!task.isComplete()) {
                // wait releases the task's monitor and returns only after notify or notifyAll on
                // that same Task object. The loop rechecks isComplete after any spurious wakeup.
                task.wait();
            }
        }
        if (task.getException() != null) {
            throw new ExecutionException(task.getException());
        }
        return task.getResult();
    }
}
