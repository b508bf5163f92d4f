/*
 * Random generator built on one abstract nextBits primitive. nextInt draws 32 bits and
 * nextNonNegativeInt draws 31. nextPositiveInt redraws 31 bits until the result is nonzero.
 * defaultRandom is a ThreadLocalRandomSource.
 */
package random

abstract class RandomCore {
    abstract fun nextBits(bitCount: Int): Int
    open fun nextInt(): Int = nextBits(32)
    open fun nextNonNegativeInt(): Int = nextBits(31)

    open fun nextPositiveInt(): Int {
        var value: Int
        do {
            value = nextBits(31)
        } while (value == 0)
        return value
    }

    companion object {
        val defaultRandom: RandomCore = ThreadLocalRandomSource()
    }
}
