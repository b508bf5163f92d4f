package app.tasks

import android.os.Handler
import android.os.Looper

object AsyncHandlers {
    fun createAsync(l: Looper): Handler = Handler.createAsync(l)
}
