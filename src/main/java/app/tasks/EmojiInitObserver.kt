/*
 * Waits for the first resume, then posts DelayedTask(0) to the main looper with a 500 ms delay and
 * removes itself from lifecycle. Every other lifecycle callback does nothing.
 */
package app.tasks

import android.os.Build
import android.os.Handler
import android.os.Looper

import androidx.emoji2.text.EmojiCompatInitializer
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

class EmojiInitObserver(val initializer: EmojiCompatInitializer, val lifecycle: Lifecycle) : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) = Unit
    
    override fun onStart(owner: LifecycleOwner) = Unit
    
    override fun onPause(owner: LifecycleOwner) = Unit
    
    override fun onStop(owner: LifecycleOwner) = Unit
    
    override fun onDestroy(owner: LifecycleOwner) = Unit
    
    /**
     * On API 28 and later the handler comes from AsyncHandlers.createAsync. Older releases use a
     * plain Handler on the main looper.
     */
    override fun onResume(owner: LifecycleOwner) {
        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) AsyncHandlers.createAsync(Looper.getMainLooper())
        else Handler(Looper.getMainLooper()))
            .postDelayed(DelayedTask(0), 500)
        lifecycle.removeObserver(this)
    }
}
