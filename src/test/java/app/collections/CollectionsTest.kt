/*
 * Checks the primitive iterator base classes, sizeOrDefault and IndexThrower as plain JVM code.
 */
package app.collections

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class CollectionsTest {
    @Test
    fun iteratorsGoThroughTypedNext() {
        val chars = object : CharIterator() {
            var left = 1
            override fun hasNext() = left > 0
            override fun nextChar(): Char { left--; return 'x' }
        }
        val ints = object : IntIterator() {
            override fun hasNext() = true
            override fun nextInt() = 7
        }
        // asSequence goes through next, which is expected to delegate to nextChar, and one element
        // comes out because left starts at 1.
        assertEquals(listOf('x'), chars.asSequence().toList())
        assertEquals(7, ints.next())
    }

    @Test
    fun sizeOrDefaultAndIndexThrower() {
        assertEquals(3, listOf(1, 2, 3).sizeOrDefault(10))
        // An Iterable that is not a Collection has no known size, so the default of 10 comes back
        // even though it holds one element.
        assertEquals(10, Iterable { listOf(1).iterator() }.sizeOrDefault(10))
        // The index passed to invoke is the one that appears in the message.
        val e = assertThrows(IndexOutOfBoundsException::class.java) { IndexThrower(4).invoke(4) }
        assertEquals("Collection doesn't contain element at index 4.", e.message)
    }
}
