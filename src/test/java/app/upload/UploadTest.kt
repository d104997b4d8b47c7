/*
 * Tests the startup upload, the device-info fallbacks, the network type and event logging. The
 * upload test runs a local backend that records POST bodies, registers StartupUploader with
 * AppConfig, and compares the keys of the uploaded payload with those from PayloadBuilder. Whether
 * the install referrer client starts is read from ShadowLog, where Host.clearLogs keeps that tag
 * loggable. The test sets Logger's referrerStored and sessionStored flags to choose which path the
 * upload takes.
 */
package app.upload

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import app.analytics.EventTrackerHolder
import app.core.Logger
import app.profile.SessionInfo
import app.startup.AppConfig
import app.text.StringDecryptor
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.ResponseInfo
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetworkInfo
import testutil.Host
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class UploadTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Used as the expected key or value wherever the code under test uses the same decrypted
     * string.
     */
    private val hidden = StringDecryptor.decrypt("", "")

    /** The app's log lines (uploads that fail on their own threads may add others). */
    private fun appLog() = ShadowLog.getLogsForTag("BambooApp").map { it.msg }

    /**
     * A count above zero is taken to mean the referrer client was started.
     */
    private fun referrerStarts() = ShadowLog.getLogsForTag("InstallReferrerClient").size

    @Test
    fun startupPayloadReachesTheBackendAndReferrerIsAskedWhileNotRecorded() {
        Host.clearLogs()
        // An empty server list is served, and no config file is written, so /config answers 404.
        val (backend, _) = Host.startBackend(servers = "[]")
        try {
            var loaded = false
            AppConfig.loadConfig()
            AppConfig.register { loaded = true }
            Host.waitUntil { loaded }
            Thread.sleep(300) // an upload that BambooApp registered before loading
            // The baseline lets the waits below look for one and then two more uploads, whatever
            // arrived earlier.
            val before = backend.uploads.size
            Logger.referrerStored = false
            AppConfig.register(StartupUploader)
            Host.waitUntil { backend.uploads.size >= before + 1 }
            // The expected keys are the builder's payload plus one extra key that holds an empty
            // object. Only key sets are compared, not values.
            val expected = PayloadBuilder.buildPayload().put(hidden, JSONObject())
            assertEquals(expected.keys().asSequence().toSet(), JSONObject(backend.uploads.last()).keys().asSequence().toSet())
            assertEquals(true, referrerStarts() > 0)

            Logger.referrerStored = true
            Logger.sessionStored = true
            Host.clearLogs()
            StartupUploader()
            Host.waitUntil { backend.uploads.size >= before + 2 }
            // With both flags set and the logs cleared, the second upload starts no referrer
            // client.
            assertEquals(0, referrerStarts())
        } finally {
            backend.stop()
        }
    }

    @Test
    fun deviceInfoFallsBackWherePlatformRefuses() {
        // the digest name is hidden and unknown: the id itself is returned
        assertEquals(DeviceInfo.androidId(context), DeviceInfo.hashedDeviceId(context))
        assertEquals("1.0", DeviceInfo.versionName(context))
        assertEquals(Locale.getDefault().country, DeviceInfo.countryCode())
        // Under Robolectric, the operator and the advertising id both come back as empty strings.
        assertEquals("", DeviceInfo.networkOperator(context))
        assertEquals("", DeviceInfo.advertisingId(context))
    }

    @Test
    fun networkTypeForWifiAndNoNetwork() {
        val connectivity = shadowOf(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        connectivity.setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        )
        // Wi-Fi and no active network give the same label, so the result does not tell these two
        // cases apart.
        assertEquals(hidden, PayloadBuilder.getNetworkType(context))
        connectivity.setActiveNetworkInfo(null)
        assertEquals(hidden, PayloadBuilder.getNetworkType(context))
    }

    @Test
    fun eventsAndRevenueGoToTheLogAndAnalytics() {
        Host.runInitProviders()
        Host.clearLogs()
        EventTracker.logEvent("app_open")
        assertNotNull(EventTracker.analytics)
        assertSame(EventTrackerHolder.analytics, EventTracker.analytics)
        assertTrue(appLog().contains("app_open"))

        val job = EventTracker.logPurchaseCoroutine(
            AdValue(1, "USD", 1500), ResponseInfo("r1", "adapter"), SessionInfo("home", "unit", "1", 0),
            "unit", "0.5", "admob", "USD", "loaded"
        )
        runBlocking { job.join() }
        // join waits for the coroutine, after which the purchase has been logged exactly once
        // under the hidden message.
        assertEquals(1, appLog().count { it == hidden })
    }
}
