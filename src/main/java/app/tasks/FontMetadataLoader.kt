package app.tasks

import android.content.Context
import android.net.Uri

import emojiconfig.MetadataLoader

import emojiload.LoadCallback

import java.util.concurrent.Executor

class FontMetadataLoader(val context: Context, val authority: String) : MetadataLoader {
    val lock = Any()
    var executor: Executor? = null

    // Hands the provider's rows, each a list of its column strings, to the callback.
    override fun load(cb: LoadCallback) {
        val task = Runnable {
            val rows = ArrayList<List<String?>>()
            try {
                val cursor = context.contentResolver.query(Uri.parse("content://$authority"), null, null, null, null)
                    ?: throw IllegalStateException("No font provider at $authority")
                cursor.use { while (it.moveToNext()) rows.add(List(it.columnCount) { i -> it.getString(i) }) }
            } catch (t: Throwable) {
                cb.onFailed(t)
                return@Runnable
            }
            cb.onLoaded(rows)
        }
        (synchronized(lock) { executor } ?: Executor { Thread(it).start() }).execute(task)
    }
}
