/*
 * Starts font loading on a new single-thread executor with an unbounded queue, and hands that
 * executor to the first task so it can be shut down later.
 */
package app.tasks

import android.content.Context

import emojiload.LoadCallback

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class BackgroundFontLoader(val context: Context, val callback: LoadCallback) {
    fun load() {
        val executor = ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, LinkedBlockingQueue())
        executor.execute(SwitchTaskRunnable(this, callback, executor, 0))
    }

    companion object {
        /**
         * Global instance used by DelayedTask kind 0. While it is null, that task does nothing.
         */
        @JvmField var configured: BackgroundFontLoader? = null
    }
}
