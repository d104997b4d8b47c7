package app.script

import app.engine.Interpreter
import java.util.TreeMap

/** A value of the script engine. */
interface ScriptValue {
    fun asBoolean(): Boolean
}

class NumberValue(@JvmField val value: Double) : ScriptValue {
    /**
     * NaN and zero are false. Kotlin compares a static Double by IEEE rules, so -0.0 is false too.
     */
    override fun asBoolean(): Boolean = value != 0.0 && !value.isNaN()
}

/** The result of a failed evaluation. */
class ErrorValue : ScriptValue {
    override fun asBoolean(): Boolean = false
}

/** A function value; [call] runs its body. */
class ScriptFunction(private val body: (Interpreter, List<ScriptValue?>) -> ScriptValue) : ScriptValue {
    /**
     * Arguments are passed on as given; checking how many there are is left to the body, for
     * example through ArgChecks.
     */
    fun call(ctx: Interpreter, args: List<ScriptValue?>): ScriptValue = body(ctx, args)

    override fun asBoolean(): Boolean = true
}

/** A sparse array: its length is one past its highest set index; unset indices are holes. */
class ScriptArray : ScriptValue {
    private val elements = TreeMap<Int, ScriptValue?>()

    /**
     * Counts holes: with only index 5 set, the length is 6.
     */
    fun length(): Int = if (elements.isEmpty()) 0 else elements.lastKey() + 1

    /**
     * Null both for a hole and for an index set to null; has tells the two apart.
     */
    fun get(index: Int): ScriptValue? = elements[index]

    fun has(index: Int): Boolean = elements.containsKey(index)

    fun set(index: Int, value: ScriptValue?) {
        elements[index] = value
    }

    /** The set indices, ascending. */
    fun indices(): List<Int> = elements.keys.toList()

    override fun asBoolean(): Boolean = true
}

class ByteSequence(private val bytes: ByteArray) {
    fun size(): Int = bytes.size

    fun byteAt(index: Int): Byte = bytes[index]
}

object ArgChecks {
    @JvmStatic
    fun checkMinArgs(name: String, min: Int, args: List<*>) {
        // Breaking either bound throws IllegalArgumentException with the function name and the
        // argument count.
        require(args.size >= min) { "$name expects at least $min arguments, got ${args.size}" }
    }

    @JvmStatic
    fun checkMaxArgs(name: String, max: Int, args: List<*>) {
        require(args.size <= max) { "$name expects at most $max arguments, got ${args.size}" }
    }
}
