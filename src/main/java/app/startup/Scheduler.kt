package app.startup

import com.tencent.mmkv.MMKV
import app.text.StringDecryptor
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The ad placement switches and the daily ad counters. */
object Scheduler {
    /** Placements waiting to show; emptied when the splash starts. */
    val pending = HashSet<String>()

    /** Ads shown and ad impressions today, stored under [key] so that the next start reads them back. */
    var launchCount = 0
    /**
     * Kept in memory and also written under a key per day.
     */
    var retryCount = 0
    /** When the last ad impression was, in milliseconds since the epoch. */
    var lastAdTime = 0L

    /** The day's storage key of the counter [name]. */
    fun key(name: String): String = name + SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())

    /** An ad has shown: counts it for the day. */
    fun pauseCounter() {
        // Raised before storing, so the stored value includes this ad.
        launchCount++
        MMKV.defaultMMKV().encode(key(StringDecryptor.decrypt("", "")), launchCount)
    }

    /** An ad made its impression: counts it for the day and starts the cool-down from now. */
    fun triggerCoolDown() {
        retryCount++
        lastAdTime = System.currentTimeMillis()
        MMKV.defaultMMKV().encode(key(StringDecryptor.decrypt("", "")), retryCount)
    }

    /** Placement id to whether its ad may show; set by the experiment config. */
    val placementEnabled = HashMap<String, Boolean>()

    /** Sets the placement switches from the experiment config (placement id to Boolean); text that is not JSON changes nothing. */
    @JvmStatic
    fun schedule(config: String) {
        // Text that is not valid JSON leaves every switch as it was.
        val json = try { JSONObject(config) } catch (e: Exception) { return }
        // Placements missing from the config keep their old switch. A value that is not a boolean
        // reads as false.
        json.keys().forEach { placementEnabled[it] = json.optBoolean(it) }
    }

    fun enablePlacement(id: String, enabled: Boolean) {
        placementEnabled[id] = enabled
    }
}
