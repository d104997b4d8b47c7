package startup

import android.provider.Settings
import app.core.AppContextHolder
import app.core.Logger
import app.startup.Scheduler
import app.text.StringDecryptor
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.OnAttributionChangedListener
import com.tencent.mmkv.MMKV

/** Hands the stored experiment config to the Scheduler once the config has loaded. */
object SchedulerListener : () -> Unit {
    override fun invoke() {
        // With nothing stored, the schedule gets text that is not JSON and so changes nothing.
        Scheduler.schedule(MMKV.defaultMMKV().decodeString(StringDecryptor.decrypt("", "")) ?: "")
    }
}

/** Stores Adjust's attribution, so that the next start skips Adjust's set-up. */
object AttributionListener : OnAttributionChangedListener {
    override fun onAttributionChanged(attribution: AdjustAttribution) {
        MMKV.defaultMMKV().encode(StringDecryptor.decrypt("", ""), attribution.toString())
        // Marks the attribution as stored for the rest of this run.
        Logger.sessionStored = true
    }
}

/** Whether the device is one the app treats as risky: one with USB debugging on. */
fun isEnvironmentRisky(): Boolean =
    Settings.Global.getInt(AppContextHolder.app().contentResolver, Settings.Global.ADB_ENABLED, 0) == 1

/** The stored install referrer, "" before one is stored. */
fun readStoredReferrer(): String = MMKV.defaultMMKV().decodeString(StringDecryptor.decrypt("", "")) ?: ""
