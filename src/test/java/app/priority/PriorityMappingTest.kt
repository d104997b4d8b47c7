/*
 * Checks that PriorityMapping turns every Priority into an int and back, and that it rejects an
 * int with no mapping.
 */
package app.priority

import app.transport.Priority
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PriorityMappingTest {
    @Test
    fun roundTripAndUnknownValue() {
        for (priority in Priority.values()) {
            assertEquals(priority, PriorityMapping.fromValue(PriorityMapping.toValue(priority)))
        }
        // HIGHEST is pinned to the value 2.
        assertEquals(2, PriorityMapping.toValue(Priority.HIGHEST))
        // 9 has no mapping, and the message names the rejected value.
        val e = assertThrows(IllegalArgumentException::class.java) { PriorityMapping.fromValue(9) }
        assertEquals("Unknown Priority for value 9", e.message)
    }
}
