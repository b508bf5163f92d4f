/*
 * Completes its own Task from outside by forwarding either a result or an exception to it.
 */
package completion;

import com.google.android.gms.tasks.Task;

public class CompletionSource {
    public final Task task = new Task();

    public void setResult(Object result) {
        task.setResult(result);
    }

    public void setException(Exception e) {
        task.setException(e);
    }
}
