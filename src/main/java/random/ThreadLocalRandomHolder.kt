/*
 * Gives each thread its own java.util.Random, created on that thread's first get().
 */
package random

import java.util.Random

class ThreadLocalRandomHolder : ThreadLocal<Random>() {
    override fun initialValue(): Random = Random()
}
