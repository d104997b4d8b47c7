package app.core

import android.util.Log

/** The app's debug log, and whether the install referrer and the attribution have been stored. */
object Logger {
    /**
     * Volatile, so a flag set on one thread is seen at once on the others.
     */
    @Volatile var referrerStored = false
    @Volatile var sessionStored = false

    fun log(text: String) {
        Log.d("BambooApp", text)
    }

    fun referrerRecorded() = referrerStored

    fun sessionRecorded() = sessionStored
}
