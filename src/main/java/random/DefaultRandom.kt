/*
 * Keeps no generator state of its own: each of the four overrides returns whatever
 * RandomCore.defaultRandom produces.
 */
package random

import java.io.Serializable

/**
 * Delegates every call to [RandomCore.defaultRandom].
 */
class DefaultRandom : RandomCore(), Serializable {
    /**
     * bitCount is passed through unchanged, and any range check is left to defaultRandom.
     */
    public override fun nextBits(bitCount: Int): Int = RandomCore.defaultRandom.nextBits(bitCount)
    public override fun nextInt(): Int = RandomCore.defaultRandom.nextInt()
    public override fun nextPositiveInt(): Int = RandomCore.defaultRandom.nextPositiveInt()
    public override fun nextNonNegativeInt(): Int = RandomCore.defaultRandom.nextNonNegativeInt()
}
