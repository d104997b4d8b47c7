/*
 * Robolectric tests for the ad layer: binding the home screen's native ad, showing a flagged
 * full-screen ad on entry, the full-ad callback's reload and foreground rule, retrying failed
 * loads, routing paid events of each ad kind to logPurchase, and choosing the ad source. Before
 * each test the ad cache, loading keys, placement switches and unsupported placements are emptied;
 * afterwards the native placement is restored and "other" removed, since these objects outlive a
 * test. Time moves only when run idles the main looper.
 */
package ads

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.ads.parcel.AdEventForwarder
import app.profile.SessionInfo
import app.settings.AppSettings
import app.startup.AdConfig
import app.startup.Scheduler
import app.text.StringDecryptor
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.internal.client.AdValueParcel
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.mibelix.connection.fast.one.click.R
import com.mibelix.connection.fast.one.click.page.HomePage
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog
import remote.AdSourceConfig
import testutil.Host
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private val id = StringDecryptor.decrypt("", "")
    private val native = AdManager.placements.getValue(id)

    @Before
    fun clearAds() {
        Host.runInitProviders()
        AdManager.adCache.clear()
        AdManager.loadingKeys.clear()
        Scheduler.placementEnabled.clear()
        AppSettings.unsupportedPlacements.clear()
    }

    @After
    fun restorePlacements() {
        AdManager.placements[id] = native
        AdManager.placements.remove("other")
    }

    /**
     * The paused main looper runs posted work only when idled; this advances its clock by the
     * given seconds and runs what falls due.
     */
    private fun run(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * setup() takes the activity through create, start and resume, so initView has run on return;
     * networkAd becomes the extra that asks for the full-screen ad.
     */
    private fun openHome(networkAd: Boolean): ActivityController<HomePage> = Robolectric.buildActivity(
        HomePage::class.java,
        Intent(RuntimeEnvironment.getApplication(), HomePage::class.java).putExtra(StringDecryptor.decrypt("", ""), networkAd)
    ).setup()

    @Test
    fun homePageBindsThePlaceholderNativeAd() {
        val home = openHome(false).get()
        // Lets the native ad's loop run for three simulated seconds before the views are read.
        run(3)
        assertEquals("Placeholder ad", home.findViewById<TextView>(R.id.native_title).text)
        assertEquals("A plain placeholder in place of a served ad.", home.findViewById<TextView>(R.id.native_desc).text)
        assertEquals("Open", home.findViewById<TextView>(R.id.native_install).text)
        assertEquals(View.GONE, home.findViewById<View>(R.id.iv_cover).visibility)
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.native_view).visibility)
        // After binding, the placement's switch reads false.
        assertEquals(false, Scheduler.placementEnabled[id])
        // the bound ad left the cache and the next one was loaded
        assertTrue(AdManager.getAd(id) is NativeAd)
        // the bound ad's paid event reached logPurchase (the stand-in logs what the listener threw)
        assertTrue(ShadowLog.getLogsForTag("Ads").any { reachedLogPurchase(it.throwable) })

        // with the placement disabled, or not supported, nothing binds
        for (unsupported in listOf(false, true)) {
            // The first pass relies on the switch left false above; the second turns it on but
            // marks the id unsupported, so either gate alone keeps the cover shown.
            if (unsupported) {
                Scheduler.enablePlacement(id, true)
                AppSettings.unsupportedPlacements.add(id)
            }
            val next = openHome(false).get()
            run(3)
            assertEquals(View.GONE, next.findViewById<View>(R.id.native_view).visibility)
            assertEquals(View.VISIBLE, next.findViewById<View>(R.id.iv_cover).visibility)
        }
    }

    @Test
    fun homePageShowsTheFullScreenAdWhenFlagged() {
        // Reuses the native id's unit as a full-screen placement, so the loaded ad is an
        // InterstitialAd.
        AdManager.placements[id] = AdManager.Placement(native.unitId, true)
        AdManager.fetchAd(id)
        run(1)
        assertTrue(AdManager.getAd(id) is InterstitialAd)
        val shows = Scheduler.launchCount
        // The true extra makes initView show the cached ad at once.
        openHome(true)
        assertTrue(AdManager.isShowingFullAd)
        assertNull(AdManager.getAd(id))
        // Showing counts one launch for the day.
        assertEquals(shows + 1, Scheduler.launchCount)
        // both counters' names are hidden and equal: the impression's count is stored last
        assertEquals(Scheduler.retryCount, MMKV.defaultMMKV().decodeInt(Scheduler.key(StringDecryptor.decrypt("", "")), 0))
        // Idles past the display time in whole seconds: a SHOW_MILLIS of 2500 would give 2 + 1 = 3
        // seconds.
        run(InterstitialAd.SHOW_MILLIS / 1000 + 1)
        assertFalse(AdManager.isShowingFullAd)
        // the home placement's id is one FullAdCallback exempts from loading again
        assertFalse(AdManager.loadingKeys.contains(id) || AdManager.adCache.containsKey(id))
    }

    @Test
    fun fullAdCallbackLoadsAgainAndCallsBackOnlyInTheForeground() {
        // A full-screen placement whose name FullAdCallback does not exempt, so a failure triggers
        // a new load.
        AdManager.placements["other"] = AdManager.Placement("unit", true)
        val home = openHome(false)
        var calls = 0
        val callback = FullAdCallback("other", home.get()) { calls++ }
        AdManager.showFullAd(home.get(), "other", callback) // nothing cached: fails to show
        run(1)
        // The failure called back once while the screen was resumed, and the reload filled the
        // cache within a second.
        assertEquals(1, calls)
        assertTrue(AdManager.getAd("other") is InterstitialAd)
        AdManager.showFullAd(home.get(), "other", callback)
        // Pausing before the ad closes means its end is not called back, so the count stays 1.
        home.pause()
        run(5)
        assertEquals(1, calls)
        assertFalse(AdManager.isShowingFullAd)
    }

    @Test
    fun failedLoadIsTriedAgainAsManyTimesAsAsked() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // With no active network each load attempt fails with a network error.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        Host.clearLogs()
        AdManager.fetchAd(id, 2)
        run(1)
        // Two retries after the first attempt: 1 + 2 = 3 failures logged.
        assertEquals(3, ShadowLog.getLogsForTag("BambooApp").count { it.msg.endsWith("Network error") })
        // After the last failure nothing is left loading or cached.
        assertFalse(AdManager.loadingKeys.contains(id) || AdManager.adCache.containsKey(id))
    }

    @Test
    fun paidEventsReachLogPurchaseForEveryKind() {
        val info = ResponseInfo("r", "adapter")
        val session = SessionInfo(id, "unit", "1", 0)
        val nativeAd = NativeAd(info)
        var fullAd: InterstitialAd? = null
        // The primary kind needs a real InterstitialAd, so one is loaded through the SDK's
        // callback; run(1) lets the load complete.
        InterstitialAd.load(RuntimeEnvironment.getApplication(), "unit", AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) { fullAd = ad }
        })
        run(1)
        // Kinds 1, 2 and 7 pair with the primary, secondary and fallback wrappers.
        val payloads = listOf(1 to primary.AdPlacement(fullAd!!), 2 to secondary.AdPlacement(nativeAd), 7 to fallback.AdPlacement(nativeAd, info))
        for ((kind, payload) in payloads) {
            val handle = RequestHandle(kind, AdManager, "unit", payload, session)
            // the currency code is hidden: Currency.getInstance refuses it inside logPurchase
            val error = runCatching { AdEventForwarder(handle).onAdEvent(AdValueParcel(1, "USD", 900)) }.exceptionOrNull()
            assertTrue(reachedLogPurchase(error))
        }
    }

    /**
     * True only for an IllegalArgumentException thrown from inside AdEventLogger.logPurchase,
     * which shows the event got that far.
     */
    private fun reachedLogPurchase(error: Throwable?) =
        error is IllegalArgumentException && error.stackTrace.any { it.className == AdEventLogger::class.java.name && it.methodName == "logPurchase" }

    @Test
    fun adSourceFollowsTheSwitches() {
        AdSourceConfig.primary.source = "primary"; AdSourceConfig.primary.loadStatus = "primary loaded"
        AdSourceConfig.forced.source = "forced"; AdSourceConfig.forced.loadStatus = "forced loaded"
        AdConfig.adSource = "default"
        // With the switch off, the source comes from AdConfig and the load status is a fixed
        // string.
        AdSourceConfig.adSwitch.isEnabled = false
        assertEquals("default", AdManager.getAdSource())
        assertEquals(StringDecryptor.decrypt("", ""), AdManager.getAdLoadStatus())
        AdSourceConfig.adSwitch.isEnabled = true
        // With the switch on, primary.isEnabled decides: off gives the primary pair, on gives the
        // forced pair.
        AdSourceConfig.primary.isEnabled = false
        assertEquals("primary" to "primary loaded", AdManager.getAdSource() to AdManager.getAdLoadStatus())
        AdSourceConfig.primary.isEnabled = true
        assertEquals("forced" to "forced loaded", AdManager.getAdSource() to AdManager.getAdLoadStatus())
        // The switch object outlives the test, so it is left off for later tests.
        AdSourceConfig.adSwitch.isEnabled = false
    }
}
