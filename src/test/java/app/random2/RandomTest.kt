/*
 * Checks the range and bound rules of the default random source, and that XorShiftRandom gives the
 * same sequence for the same pair of seeds.
 */
package app.random2

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class RandomTest {
    @Test
    fun defaultStaysInRange() {
        repeat(500) {
            // The three ranges have widths 8, 10 and 4,000,000,000; the last does not fit in an
            // Int, yet every result must stay inside its half-open range.
            val pow2 = RandomBase.nextIntRange(-4, 4)
            assertTrue(pow2 in -4 until 4)
            val other = RandomBase.nextIntRange(10, 20)
            assertTrue(other in 10 until 20)
            val wide = RandomBase.nextIntRange(-2_000_000_000, 2_000_000_000)
            assertTrue(wide in -2_000_000_000 until 2_000_000_000)
            assertTrue(RandomBase.nextIntBound(7) in 0 until 7)
        }
    }

    @Test
    fun emptyRangeAndNonPositiveBoundThrow() {
        val empty = assertThrows(IllegalArgumentException::class.java) { RandomBase.nextIntRange(5, 5) }
        // An empty half-open range is rejected, and both bounds appear in the message.
        assertEquals("Random range is empty: [5, 5).", empty.message)
        val bound = assertThrows(IllegalArgumentException::class.java) { RandomBase.nextIntBound(0) }
        assertEquals("bound must be positive", bound.message)
    }

    @Test
    fun xorShiftIsRepeatableAndBitsStayBelowPowerOfTwo() {
        val a = XorShiftRandom(42, 7)
        val b = XorShiftRandom(42, 7)
        // Two generators seeded alike must produce the same values.
        repeat(20) { assertEquals(a.nextInt(), b.nextInt()) }
        for (n in 1..31) {
            // nextBits(n) must lie in [0, 2^n); building the limit with 1L shl n keeps it from
            // overflowing at n = 31.
            repeat(20) { assertTrue(a.nextBits(n).toLong() in 0 until (1L shl n)) }
        }
        repeat(200) { assertTrue(a.nextIntRange(0, 3) in 0 until 3) }
    }
}
