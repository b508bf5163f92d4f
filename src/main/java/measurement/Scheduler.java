/*
 * Guards code that must run on the thread of one given Looper, throwing IllegalStateException when
 * called from any other thread.
 */
package measurement;

import android.os.Looper;

public class Scheduler {
    public final Looper worker;

    public Scheduler(Looper worker) {
        this.worker = worker;
    }

    public void checkOnWorkerThread() {
        if (Looper.myLooper() != worker) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }
}
