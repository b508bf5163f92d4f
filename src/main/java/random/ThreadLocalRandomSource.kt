package random

import java.util.Random

/**
 * Supplies the [Random] kept in [implStorage].
 */
class ThreadLocalRandomSource : RandomSourceBase(0) {
    /**
     * Each thread reads its own Random through this holder.
     */
    val implStorage = ThreadLocalRandomHolder()

    /**
     * The base is built with a fixed 0, so randomness comes only from this per-thread instance.
     */
    override fun currentRandom(): Random = implStorage.get()
}
