/*
 * Forwards each result to the wrapped callback, then shuts down the executor in a finally block.
 * Shutdown therefore happens even if the callback throws, and it lets tasks already queued finish.
 */
package app.tasks

import emojiload.LoadCallback

import java.util.concurrent.ThreadPoolExecutor

class LoadCallbackWrapper(val callback: LoadCallback, val executor: ThreadPoolExecutor) : LoadCallback {
    override fun onLoaded(metadata: Any?) {
        try {
            callback.onLoaded(metadata)
        } finally {
            executor.shutdown()
        }
    }

    override fun onFailed(t: Throwable?) {
        try {
            callback.onFailed(t)
        } finally {
            executor.shutdown()
        }
    }
}
