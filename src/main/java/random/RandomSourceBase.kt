/*
 * Implements nextBits from the current java.util.Random.
 */
package random

import java.util.Random

abstract class RandomSourceBase(seed: Int) : RandomCore() {
    abstract fun currentRandom(): Random

    /**
     * Keeps the top bitCount bits of a 32-bit draw, so bitCount 31 shifts right by 1 and gives
     * 0..2147483647. bitCount 0 returns 0 directly because a shift by 32 would leave the value
     * unchanged on the JVM.
     */
    override fun nextBits(bitCount: Int): Int = if (bitCount == 0) 0 else currentRandom().nextInt() ushr (32 - bitCount)

    override fun nextInt(): Int = currentRandom().nextInt()
}
