/*
 * Loads a Typeface from a content provider for a MetadataLoader caller. The result is delivered to
 * the callback from a background task rather than returned. Every failure inside the task, from a
 * missing provider to a missing font or an unreadable file, becomes one onFailed call, and success
 * calls onLoaded once.
 */
package app.tasks

import android.content.Context
import android.graphics.Typeface
import android.net.Uri

import emojiconfig.MetadataLoader

import emojiload.LoadCallback

import java.util.concurrent.Executor

class FontMetadataLoader(val context: Context, val authority: String) : MetadataLoader {
    /**
     * Guards reads of executor, so a value set from another thread is seen when load picks its
     * executor.
     */
    val lock = Any()
    /**
     * While null, each load call starts its own new Thread.
     */
    var executor: Executor? = null

    // Reads the provider's font list with the font contract's columns, loads the first font whose
    // result code is 0 from the provider's file and hands its Typeface to the callback.
    override fun load(cb: LoadCallback) {
        val task = Runnable {
            val typeface: Typeface
            try {
                val cursor = context.contentResolver.query(Uri.parse("content://$authority"),
                    arrayOf("file_id", "font_ttc_index", "result_code"), null, null, null)
                    ?: throw IllegalStateException("No font provider at $authority")
                val font = cursor.use {
                    val resultCode = it.getColumnIndexOrThrow("result_code")
                    // Skips rows until one has result_code 0. For example, codes [1, 0] stop on
                    // the second row. With no such row, or an empty cursor, the cursor ends after
                    // the last row.
                    while (it.moveToNext() && it.getInt(resultCode) != 0) {}
                    if (it.isAfterLast) null
                    else it.getLong(it.getColumnIndexOrThrow("file_id")) to it.getInt(it.getColumnIndexOrThrow("font_ttc_index"))
                } ?: throw IllegalStateException("No font found at $authority")
                val file = Uri.parse("content://$authority/file/${font.first}")
                // A null descriptor throws at !!, which the catch below turns into onFailed. use
                // closes the descriptor once the Typeface is built.
                typeface = context.contentResolver.openFileDescriptor(file, "r")!!.use {
                    Typeface.Builder(it.fileDescriptor).setTtcIndex(font.second).build()
                }
            } catch (t: Throwable) {
                cb.onFailed(t)
                return@Runnable
            }
            // Called outside the try block, so an exception thrown by onLoaded is not reported
            // through onFailed.
            cb.onLoaded(typeface)
        }
        (synchronized(lock) { executor } ?: Executor { Thread(it).start() }).execute(task)
    }
}
