/*
 * Derives an untyped result from a Task.
 */
package values;

import com.google.android.gms.tasks.Task;

public interface Transformer {

    Object getResult(Task task);
}
