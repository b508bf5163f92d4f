/*
 * Wraps Handler.createAsync, whose messages are not held back by synchronization barriers.
 */
package app.tasks

import android.os.Handler
import android.os.Looper

object AsyncHandlers {
    fun createAsync(looper: Looper): Handler = Handler.createAsync(looper)
}
