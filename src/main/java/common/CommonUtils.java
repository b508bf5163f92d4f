/*
 * completedTask returns a PendingTask that already holds its result.
 */
package common;

import tasks.PendingTask;

public class CommonUtils {
    public static PendingTask completedTask(Object result) {
        PendingTask task = new PendingTask();
        task.setResult(result);
        return task;
    }

    /**
     * Linear search that maps the first equal entry of from to the entry at the same index in to.
     * It returns null on no match, and to must be at least as long as from.
     */
    public static String mapName(String name, String[] from, String[] to) {
        for (int i = 0; i < from.length; i++) {
            if (from[i].equals(name)) {
                return to[i];
            }
        }
        return null;
    }
}
