package app.render

import android.content.Context
import java.util.concurrent.atomic.AtomicBoolean

/** What [app.util.MiscUtils.createBackend] hands out. */
interface Backend

/** The backend that does nothing: its gate or its type's flag is off. */
class NoopBackend : Backend

/** An enabled backend: keeps what it is given; [start] marks it started. */
class EnabledBackend(@JvmField val context: Context, @JvmField val type: Int) : Backend {
    @JvmField var started = false
    @JvmField var hint = 0
    @JvmField var label: String? = null

    fun start() {
        // Only sets the flag; nothing else runs.
        started = true
    }

    fun setHint(value: Int) {
        hint = value
    }

    fun setLabel(value: String) {
        label = value
    }
}

/** The setting that lets backends be created at all; off until set. */
object BackendGate {
    /**
     * Volatile, so a change made on one thread is seen by the others at once.
     */
    @Volatile
    @JvmStatic
    var enabled = false

    @JvmStatic
    fun isEnabled(): Boolean = enabled
}

/** The settings that switch each group of backend types on; off until set. */
object BackendFlags {
    /**
     * Each group has its own flag, and all four start false.
     */
    @JvmField val lateTypesFlag = AtomicBoolean(false)
    @JvmField val commonTypesFlag = AtomicBoolean(false)
    @JvmField val extraTypesFlag = AtomicBoolean(false)
    @JvmField val singleTypeFlag = AtomicBoolean(false)
}

object DeviceInfo {
    /** The SDK level the app runs on. */
    @JvmField val sdkInt: Int = android.os.Build.VERSION.SDK_INT
}

object TextUtil {
    /** Not null and not blank. */
    @JvmStatic
    fun isValid(text: String?): Boolean = !text.isNullOrBlank()
}
