package app.tasks

import android.os.Build
import android.os.Handler
import android.os.Looper

import androidx.emoji2.text.EmojiCompatInitializer
import androidx.lifecycle.e_2
import androidx.lifecycle.p_2
import androidx.lifecycle.u_2

class EmojiInitObserver(val initializer: EmojiCompatInitializer, val lifecycle: p_2) : e_2 {
    override fun a(owner: u_2) = Unit
    
    override fun b(owner: u_2) = Unit
    
    override fun d(owner: u_2) = Unit
    
    override fun e(owner: u_2) = Unit
    
    override fun f(owner: u_2) = Unit
    
    /**
     * The task is posted 500 ms later, not run inline, so loading stays off the resume path. From
     * API 28 an async handler is used, so the message skips vsync barriers.
     */
    override fun onResume(owner: u_2) {
        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) AsyncHandlers.createAsync(Looper.getMainLooper())
        else Handler(Looper.getMainLooper()))
            .postDelayed(DelayedTask(0), 500)
        // The observer removes itself after the first resume, so the delayed task is scheduled
        // only once.
        lifecycle.b(this)
    }
}
