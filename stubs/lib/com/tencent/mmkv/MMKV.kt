/*
 * Stand-in for MMKV (com.tencent:mmkv), which is served only with Android-native libraries that cannot
 * load on this JVM: the members the app calls, kept in Android's SharedPreferences. A decode of a value
 * stored under another type answers the default, as MMKV does.
 */
package com.tencent.mmkv

import android.content.Context
import android.content.SharedPreferences

class MMKV private constructor(private val prefs: SharedPreferences) {

    fun encode(key: String, value: String?): Boolean = prefs.edit().putString(key, value).commit()

    fun encode(key: String, value: Int): Boolean = prefs.edit().putInt(key, value).commit()

    fun decodeString(key: String): String? = try { prefs.getString(key, null) } catch (e: ClassCastException) { null }

    fun decodeInt(key: String, defaultValue: Int): Int = try { prefs.getInt(key, defaultValue) } catch (e: ClassCastException) { defaultValue }

    companion object {
        private var context: Context? = null
        private var default: MMKV? = null

        @JvmStatic
        fun initialize(context: Context): String {
            this.context = context.applicationContext
            default = null
            return context.filesDir.absolutePath + "/mmkv"
        }

        @JvmStatic
        @Synchronized
        fun defaultMMKV(): MMKV = default ?: MMKV(
            (context ?: throw IllegalStateException("You should Call MMKV.initialize() first."))
                .getSharedPreferences("mmkv.default", Context.MODE_PRIVATE)
        ).also { default = it }
    }
}
