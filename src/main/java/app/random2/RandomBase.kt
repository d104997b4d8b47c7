package app.random2

import java.io.Serializable

/**
 * A generator of uniformly distributed random numbers.
 */
public abstract class RandomBase internal constructor() {
    /**
     * Returns a pseudo-random number between the specified [fromInclude] (inclusive) and [untilExclude] (exclusive).
     *
     * @throws IllegalArgumentException if [untilExclude] is less than or equal to [fromInclude].
     */
    public open fun nextIntRange(fromInclude: Int, untilExclude: Int): Int {
        require(untilExclude > fromInclude) { "Random range is empty: [$fromInclude, $untilExclude)." }

        val n: Int = untilExclude - fromInclude
        if (n > 0 || n == Int.MIN_VALUE) {
            val r: Int

            if ((-n and n) == n) {  // n is a power of 2
                r = nextBits(31 - n.countLeadingZeroBits())
            } else {
                var bits: Int
                var value: Int

                do {
                    bits = nextInt() ushr 1
                    value = bits % n
                } while ((bits - value + (n - 1)) < 0)

                r = value
            }

            return r + fromInclude
        }

        // The range does not fit in an Int: draw until a value falls inside it.
        var r: Int

        do {
            r = nextInt()
        } while (r < fromInclude || r >= untilExclude)

        return r
    }

    /**
     * Returns a pseudo-random number between 0 (inclusive) and the specified [bound] (exclusive).
     *
     * @throws IllegalArgumentException if [bound] is not positive.
     */
    public open fun nextIntBound(bound: Int): Int {
        return nextIntRange(0, bound)
    }

    /**
     * Generates an `Int` random number between the zero (inclusive) and 2^[bits] (exclusive).
     *
     * @param bits The number of random bits to produce.
     * @return The generated random bits.
     */
    public abstract fun nextBits(bits: Int): Int

    /**
     * Returns a pseudo-random [kotlin.Int] number in Int.MIN_VALUE .. Int.MAX_VALUE range.
     */
    public abstract fun nextInt(): Int

    public companion object Default : RandomBase(), Serializable {
        private object Serialized : Serializable {
            private const val serialVersionUID: Long = 0L
            private fun readResolve(): Any = RandomBase
        }

        private fun writeReplace(): Any = Serialized

        override fun nextIntRange(fromInclude: Int, untilExclude: Int): Int = shared.nextIntRange(fromInclude, untilExclude)
        override fun nextIntBound(bound: Int): Int = shared.nextIntBound(bound)
        override fun nextBits(bits: Int): Int = shared.nextBits(bits)
        override fun nextInt(): Int = shared.nextInt()

        private val shared: RandomBase = ThreadLocalJavaRandom()
    }
}
