/*
 * Owns one PendingTask and completes it by forwarding a result or an exception.
 */
package tasks;

public class TaskCompletion {
    public final PendingTask task = new PendingTask();

    public void setResult(Object result) {
        task.setResult(result);
    }

    public void setException(Exception exception) {
        task.setException(exception);
    }
}
