/*
 * Tests MiscUtils: backend creation gated by BackendGate and four type-group flags, labelled
 * creation from an ad request, byte escaping, reduce and filter over sparse script arrays, and
 * small helpers. The gate and the flags are global, so switchOff turns them all off after each
 * test. The numbers helper places NumberValues at chosen indices and leaves the other indices as
 * holes. The sum function combines its two arguments as first × 10 + second, so the order of a
 * reduction shows in the digits of its result.
 */
package app.util

import app.ads.parcel.AdRequestParcel
import app.engine.Interpreter
import app.render.BackendFlags
import app.render.BackendGate
import app.render.EnabledBackend
import app.render.NoopBackend
import app.script.ByteSequence
import app.script.ErrorValue
import app.script.NumberValue
import app.script.ScriptArray
import app.script.ScriptFunction
import app.script.ScriptValue
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MiscUtilsTest {
    private val context = RuntimeEnvironment.getApplication()
    private val ctx = Interpreter()
    private val flags = listOf(BackendFlags.lateTypesFlag, BackendFlags.commonTypesFlag, BackendFlags.extraTypesFlag, BackendFlags.singleTypeFlag)

    @After
    fun switchOff() {
        BackendGate.enabled = false
        flags.forEach { it.set(false) }
    }

    /**
     * For example, numbers(0 to 1.0, 2 to 3.0) sets indices 0 and 2 and leaves index 1 unset.
     */
    private fun numbers(vararg pairs: Pair<Int, Double>) = ScriptArray().apply { pairs.forEach { set(it.first, NumberValue(it.second)) } }
    private fun value(v: ScriptValue?) = (v as NumberValue).value
    private val sum = ScriptFunction { _, args -> NumberValue(value(args[0]) * 10 + value(args[1])) }

    @Test
    fun createBackendFollowsGateAndFlags() {
        flags.forEach { it.set(true) }
        // With the gate off, even all four flags on give a NoopBackend.
        assertTrue(MiscUtils.createBackend(context, 4) is NoopBackend)
        BackendGate.enabled = true
        // one type from each group: late, common, extra, single
        val types = listOf(22, 4, 6, 7)
        // All flags stay on except the one being toggled, so each NoopBackend result comes from
        // that type's own flag.
        for ((flag, type) in flags.zip(types)) {
            flag.set(true)
            assertTrue(MiscUtils.createBackend(context, type) is EnabledBackend)
            flag.set(false)
            assertTrue(MiscUtils.createBackend(context, type) is NoopBackend)
            flag.set(true)
        }
        // Types 3 and 40 belong to no group and give a NoopBackend even with the gate and all
        // flags on.
        assertTrue(MiscUtils.createBackend(context, 3) is NoopBackend)
        assertTrue(MiscUtils.createBackend(context, 40) is NoopBackend)
    }

    /**
     * Only adUnitId varies; every other argument is null, zero or false.
     */
    private fun request(adUnitId: String?) = AdRequestParcel(
        1, 0L, null, 0, null, false, 0, false, null, null, null, null, null, null, null,
        adUnitId, null, false, null, 0, null, null, 0, null
    )

    @Test
    fun createWithConfigStartsAndLabelsOnlyValidValues() {
        BackendGate.enabled = true
        BackendFlags.commonTypesFlag.set(true)
        // Type 4 is in the common group enabled above. The backend comes back started, with hint 9
        // and the ad unit id as its label.
        val labelled = MiscUtils.createWithConfig(context, 4, 9, request("unit")) as EnabledBackend
        assertTrue(labelled.started)
        assertEquals(9, labelled.hint)
        assertEquals("unit", labelled.label)
        // A blank ad unit id leaves the label null.
        assertNull((MiscUtils.createWithConfig(context, 4, 9, request("  ")) as EnabledBackend).label)
        assertTrue(MiscUtils.createWithConfig(context, 3, 9, request("unit")) is NoopBackend)
    }

    @Test
    fun escapeBytes() {
        val bytes = byteArrayOf(7, 8, 12, 10, 11, 9, 13, 34, 39, 92, 'A'.code.toByte(), ' '.code.toByte(), 0, 31, 127, 0xE9.toByte())
        // Control bytes with C escapes get them (7→\a, 11→\v). The quote, apostrophe and backslash
        // get a backslash, and printable ASCII passes through. Other bytes become three octal
        // digits: 0→\000, 31→\037, 127→\177, and 0xE9 (233)→\351.
        assertEquals("\\a\\b\\f\\n\\v\\t\\r\\\"\\'\\\\A \\000\\037\\177\\351", MiscUtils.escapeBytes(ByteSequence(bytes)))
    }

    @Test
    fun reduceListBothWaysSkippingHoles() {
        val array = numbers(0 to 1.0, 2 to 3.0)
        // The hole at index 1 is skipped, and the callback gets the accumulator first. Left to
        // right gives sum(1, 3) = 13; right to left gives sum(3, 1) = 31.
        assertEquals(13.0, value(MiscUtils.reduceList(array, ctx, listOf(sum), true)), 0.0)
        assertEquals(31.0, value(MiscUtils.reduceList(array, ctx, listOf(sum), false)), 0.0)
        // With the initial value 5, left to right is sum(sum(5, 1), 3) = 513, and right to left is
        // sum(sum(5, 3), 1) = 531.
        assertEquals(513.0, value(MiscUtils.reduceList(array, ctx, listOf(sum, NumberValue(5.0)), true)), 0.0)
        assertEquals(531.0, value(MiscUtils.reduceList(array, ctx, listOf(sum, NumberValue(5.0)), false)), 0.0)
    }

    @Test
    fun reduceListErrors() {
        // An empty array with no initial value throws, but with an initial value it returns that
        // value untouched.
        assertThrows(IllegalStateException::class.java) { MiscUtils.reduceList(ScriptArray(), ctx, listOf(sum), true) }
        assertEquals(5.0, value(MiscUtils.reduceList(ScriptArray(), ctx, listOf(sum, NumberValue(5.0)), true)), 0.0)
        // A callback that is not a function, or an ErrorValue as the initial value, is rejected
        // with IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { MiscUtils.reduceList(numbers(0 to 1.0), ctx, listOf(NumberValue(1.0)), true) }
        assertThrows(IllegalArgumentException::class.java) { MiscUtils.reduceList(numbers(0 to 1.0), ctx, listOf(sum, ErrorValue()), true) }
        val failing = ScriptFunction { _, _ -> ErrorValue() }
        // A callback that returns ErrorValue makes the reduction throw IllegalStateException.
        assertThrows(IllegalStateException::class.java) { MiscUtils.reduceList(numbers(0 to 1.0, 1 to 2.0), ctx, listOf(failing), true) }
        // Three arguments are too many and none are too few; the too-many message names reduce.
        val tooMany = assertThrows(IllegalArgumentException::class.java) { MiscUtils.reduceList(ScriptArray(), ctx, listOf(sum, sum, sum), true) }
        assertTrue(tooMany.message!!.contains("reduce"))
        assertThrows(IllegalArgumentException::class.java) { MiscUtils.reduceList(ScriptArray(), ctx, listOf(), true) }
    }

    @Test
    fun filterMapKeepsExpectedAndStopsAtEager() {
        val array = numbers(0 to 1.0, 1 to 0.0, 3 to 2.0, 4 to -1.0)
        val identity = ScriptFunction { _, args -> args[0]!! }
        // identity returns each element. With true as the last argument, the 0.0 at index 1 is
        // dropped and -1.0 is kept. With null there, every set index is kept, and the hole at
        // index 2 stays out either way.
        assertEquals(listOf(0, 3, 4), MiscUtils.filterMap(array, ctx, identity, null, true).indices())
        assertEquals(listOf(0, 1, 3, 4), MiscUtils.filterMap(array, ctx, identity, null, null).indices())
        // With false and true as the last two arguments, the result stops after index 0 and holds
        // the element 1.0 itself.
        val stopped = MiscUtils.filterMap(array, ctx, identity, false, true)
        assertEquals(listOf(0), stopped.indices())
        assertEquals(1.0, value(stopped.get(0)), 0.0)
    }

    @Test
    fun smallHelpers() {
        // One hundred draws are each checked to be positive.
        repeat(100) { assertTrue(MiscUtils.randomNonZeroInt() > 0) }
        val error = RuntimeException("first")
        val suppressed = IllegalStateException("second")
        MiscUtils.addSuppressedSafely(error, suppressed)
        assertSame(suppressed, error.suppressed.single())
        // Inputs 0 to 5 map to 1 to 6, and both 6 and -1 fall back to 1.
        assertEquals(listOf(1, 2, 3, 4, 5, 6), (0..5).map { MiscUtils.findIndexValue(it) })
        assertEquals(1, MiscUtils.findIndexValue(6))
        assertEquals(1, MiscUtils.findIndexValue(-1))
        // The trace calls are made as a pair; the test only checks that they do not throw.
        MiscUtils.beginTrace("section")
        MiscUtils.endTrace()
    }
}
