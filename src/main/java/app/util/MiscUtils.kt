package app.util

import android.content.Context
import android.os.Build
import android.os.Trace

import java.security.SecureRandom

import app.ads.parcel.AdRequestParcel

import app.engine.Interpreter

import app.render.Backend
import app.render.BackendFlags
import app.render.BackendGate
import app.render.DeviceInfo
import app.render.EnabledBackend
import app.render.NoopBackend
import app.render.TextUtil

import app.script.ArgChecks
import app.script.ByteSequence
import app.script.ErrorValue
import app.script.NumberValue
import app.script.ScriptArray
import app.script.ScriptFunction
import app.script.ScriptValue

object MiscUtils {

    /**
     * Create backend
     * @param context Context
     * @param type Backend type
     */
    @JvmStatic
    fun createBackend(context: Context, type: Int): Backend {
        if (!BackendGate.isEnabled()) {
            return NoopBackend()
        }

        // Each group of types is switched on by its own flag
        val enabled = when (type - 2) {
            20, 21 -> BackendFlags.lateTypesFlag.get() as Boolean
            2, 3, 6, 7, 8 -> BackendFlags.commonTypesFlag.get() as Boolean
            4, 9, 10, 11, 12, 13 -> BackendFlags.extraTypesFlag.get() as Boolean
            5 -> BackendFlags.singleTypeFlag.get() as Boolean
            else -> return NoopBackend()
        }
        if (enabled) {
            return EnabledBackend(context, type)
        }

        return NoopBackend()
    }

    @JvmStatic
    @Suppress("NOTHING_TO_INLINE")
    inline fun endTrace() {
        if (DeviceInfo.sdkInt >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            Trace.endSection()
        }
    }
    /**
     * Escapes bytes C-style; non-printable ones become three-digit octal escapes.
     */
    @JvmStatic
    fun escapeBytes(bytes: ByteSequence): String {
        val builder = StringBuilder(bytes.size())
        for (i in 0 until bytes.size()) {
            val c = bytes.byteAt(i).toInt()
            when (c) {
                7 -> builder.append("\\a")
                8 -> builder.append("\\b")
                12 -> builder.append("\\f")
                10 -> builder.append("\\n")
                11 -> builder.append("\\v")
                9 -> builder.append("\\t")
                13 -> builder.append("\\r")
                34 -> builder.append("\\\"")
                39 -> builder.append("\\'")
                92 -> builder.append("\\\\")
                else -> if ((c >= 0x20) && (c <= 0x7e)) {
                    builder.append(c.toChar())
                } else {
                    builder.append('\\')
                    builder.append((((c ushr 6) and 0x3) + '0'.code).toChar())
                    builder.append((((c ushr 3) and 0x7) + '0'.code).toChar())
                    builder.append(((c and 0x7) + '0'.code).toChar())
                }
            }
        }
        return builder.toString()
    }

    @JvmStatic
    fun randomNonZeroInt(): Int {
        val random = SecureRandom()
        var result = 0
        while (result == 0) {
            val bytes = ByteArray(4)
            random.nextBytes(bytes)
            result = (bytes[0].toInt() and 0x7F shl 24) or
                    (bytes[1].toInt() and 0xFF shl 16) or
                    (bytes[2].toInt() and 0xFF shl 8) or
                    (bytes[3].toInt() and 0xFF)
        }
        return result
    }
    /**
     * Adds [suppressed] as a suppressed exception of [e] via reflection, ignoring failures.
     */
    @JvmStatic
    fun addSuppressedSafely(e: Throwable, suppressed: Throwable) {
        try {
            val method = Throwable::class.java.getDeclaredMethod(
                "addSuppressed",
                Throwable::class.java
            )
            method.invoke(e, suppressed)
        } catch (ignore: java.lang.Exception) {
        }
    }

    @JvmStatic
    fun reduceList(
        array: ScriptArray,
        ctx: Interpreter,
        args: List<ScriptValue>,
        leftToRight: Boolean
    ): ScriptValue? {
        ArgChecks.checkMinArgs("reduce", 1, args)
        ArgChecks.checkMaxArgs("reduce", 2, args)
        val callback = ctx.evaluate(args[0])
        if (callback !is ScriptFunction){
            throw IllegalArgumentException("Callback should be a method")
        }
        var initValue: ScriptValue? = null
        if (args.size == 2){
            val accumulator = ctx.evaluate(args[1])
            if (accumulator is ErrorValue){
                throw IllegalArgumentException("Failed to parse initial value")
            }
            initValue = accumulator
        }else{
            if (array.length() == 0){
                throw IllegalStateException("Empty array with no initial value error")
            }
        }
        val length = array.length()
        var index = if (leftToRight) 0 else length - 1
        val indexIncrement = if (leftToRight) 1 else -1
        val indexLimit = if (leftToRight) length - 1 else 0
        if (initValue == null) {
            initValue = array.get(index)
            index += indexIncrement
        }
        while (indexIncrement * (indexLimit - index) >= 0) {
            if (array.has(index)) {
                initValue = callback.call(
                    ctx,
                    listOf(
                        initValue,
                        array.get(index),
                        NumberValue(index.toDouble()),
                        array
                    )
                )
                if (initValue is ErrorValue){
                    throw IllegalStateException("Reduce operation failed")
                }
            }
            index += indexIncrement
        }
        return initValue
    }
    /**
     * Returns the value whose zero-based position equals [ver], or 1 when none does.
     */
    @JvmStatic
    fun findIndexValue(ver: Int): Int {
        val toCheck = intArrayOf(1, 2, 3, 4, 5, 6)
        for (version in toCheck) {
            if (version - 1 == ver) {
                return version
            }
        }
        return 1
    }
    /**
     * beginTrace
     * @param sectionName String
     */
    @JvmStatic
    fun beginTrace(sectionName: String?) {
        if (DeviceInfo.sdkInt >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            Trace.beginSection(sectionName)
        }
    }
    /**
     * Create backend and, when it is enabled, configure it from the parcel
     * @param context Context
     * @param type Int
     * @param hint Int
     * @param parcel AdRequestParcel
     */
    @JvmStatic
    fun createWithConfig(
        context: Context,
        type: Int,
        hint: Int,
        parcel: AdRequestParcel
    ): Backend {
        val backend = createBackend(context, type)
        if (backend is EnabledBackend) {
            backend.start()
            backend.setHint(hint)
            if (TextUtil.isValid(parcel.adUnitId)) {
                backend.setLabel(parcel.adUnitId)
            }
        }
        return backend
    }
    /**
     * Filter map
     * @param array ScriptArray
     * @param ctx Interpreter
     * @param callback Callback applied to each element
     * @param eager Result that stops the scan
     * @param expectedValue Result an element needs to be kept
     */
    @JvmStatic
    fun filterMap(
        array: ScriptArray,
        ctx: Interpreter,
        callback: ScriptFunction,
        eager: Boolean?,
        expectedValue: Boolean?
    ): ScriptArray {
        val res = ScriptArray()
        for (i in array.indices()) {
            if (array.has(i)) {
                val result = callback.call(
                    ctx,
                    listOf(
                        array.get(i),
                        NumberValue(i.toDouble()),
                        array
                    )
                )
                if (result.asBoolean() == eager) {
                    return res
                } else if (expectedValue != null) {
                    if (result.asBoolean() != expectedValue) {
                        continue
                    }
                }
                res.set(i, result)
            }
        }
        return res
    }
}
