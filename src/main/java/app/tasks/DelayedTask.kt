/*
 * Runnable that, for kind 0 only, starts the configured BackgroundFontLoader if one is set.
 */
package app.tasks

class DelayedTask(val kind: Int) : Runnable {
    override fun run() {
        if (kind == 0) BackgroundFontLoader.configured?.load()
    }
}
