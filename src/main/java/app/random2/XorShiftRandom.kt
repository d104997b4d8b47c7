package app.random2

import java.io.Serializable

/**
 * Pseudo-random number generator built from five xorshift state words
 * and a counter that is added to each output.
 *
 * @param seed1 The first state word.
 * @param seed2 The second state word.
 */
internal class XorShiftRandom(
    seed1: Int,
    seed2: Int
) : RandomBase(), Serializable {
    companion object {
        @Deprecated(message = "Used for binary serialization compatibility only.")
        private const val serialVersionUID = 0L
    }

    private var word1: Int = seed1
    private var word2: Int = seed2
    private var word3: Int = 0
    private var word4: Int = 0
    private var word5: Int = seed1.inv()
    private var counter: Int =
        (seed1 shl 10) xor (seed2 ushr 4)

    /** Initialize the state of the random number generator. */
    init {
        val state: Int = seed1 or seed2 or word5
        require(state != 0) {
            "Initial state must have at least one non-zero element."
        }

        for (index in 0 until 64)
            nextInt()
    }

    override fun nextBits(bitCount: Int): Int {
        return (-bitCount shr 31) and (nextInt() ushr (32 - bitCount))
    }

    override fun nextInt(): Int {
        // Shift the state words and add an odd Weyl sequence to the result.

        val temp: Int = word1
        val temp2: Int = (temp xor (temp ushr 2))

        word1 = word2
        word2 = word3
        word3 = word4

        val temp3: Int = word5
        word4 = temp3

        word5 = (temp2 xor (temp2 shl 1)) xor temp3 xor (temp3 shl 4)

        counter += 362437

        return word5 + counter
    }
}
