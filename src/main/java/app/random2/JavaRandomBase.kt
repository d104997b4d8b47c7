package app.random2

import java.util.Random

/**
 * An abstract class for pseudo-random number generators based on the [java.util.Random] runtime.
 */
internal abstract class JavaRandomBase() : RandomBase() {
    /** The runtime random generator that should be used as a source of randomness. */
    abstract val random: Random

    override fun nextIntBound(bound: Int): Int {
        return random.nextInt(bound)
    }

    override fun nextBits(bits: Int): Int {
        return (-bits shr 31) and (random.nextInt() ushr (32 - bits))
    }

    override fun nextInt(): Int {
        return random.nextInt()
    }
}
