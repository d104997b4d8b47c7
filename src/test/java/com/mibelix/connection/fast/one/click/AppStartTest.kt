/*
 * Tests the application start and the splash screen against a local backend. Its config serves 1
 * under the hidden key, and its server list holds one entry with host 9201. setUp runs the
 * Facebook init provider as a device would before the Application starts, clears the logs, and
 * resets the rate limiter and region so that each test sees the config applied fresh. Start,
 * splash timing and routing are driven through Robolectric and Host.waitUntil, which runs the main
 * looper until a condition holds or ten seconds pass.
 */
package com.mibelix.connection.fast.one.click

import android.content.Context
import android.net.ConnectivityManager
import android.os.SystemClock
import app.config.ConfigSettings
import app.core.Logger
import app.profile.ProxyFlags
import app.profile2.ProfileStore
import app.settings.AppSettings
import app.startup.ActivityTracker
import app.startup.AppConfig
import app.startup.Scheduler
import app.text.StringDecryptor
import com.google.android.gms.ads.MobileAds
import com.google.firebase.FirebaseApp
import com.mibelix.connection.fast.one.click.page.HomePage
import com.mibelix.connection.fast.one.click.page.MainPage
import com.tencent.mmkv.MMKV
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import testutil.Host

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val hidden = StringDecryptor.decrypt("", "")
    private val app = RuntimeEnvironment.getApplication() as BambooApp
    /**
     * The server list is a JSON array with one object that maps the hidden key to "9201". The
     * splash test later waits for a profile with that host.
     */
    private val backend = Host.startBackend(Host.config("{\"$hidden\": 1}"), "[" + JSONObject().put(hidden, "9201") + "]").first

    @Before
    fun setUp() {
        Host.runInitProviders()
        Host.clearLogs()
        AppSettings.rateLimiter = ProxyFlags()
        AppSettings.region = "none"
    }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun appStartInitialisesSdksAndFetchesRemoteConfig() {
        // onCreate is called directly on the test application to run its start again. The region
        // reaching "1" shows that the fetched config was applied.
        app.onCreate()
        assertTrue(FirebaseApp.getApps(app).isNotEmpty())
        assertTrue(MobileAds.initialized)
        Host.waitUntil { AppSettings.region == "1" }
        assertEquals("{\"$hidden\": 1}", ConfigSettings.getInstance().getString(hidden))
        // Log lines under the Adjust tag are taken as the sign that its set-up ran.
        assertTrue(ShadowLog.getLogsForTag("Adjust").isNotEmpty())
        // the startup upload runs once the config has loaded
        AppConfig.loadConfig()
        // The wait passes once the backend has recorded any upload body.
        Host.waitUntil { backend.uploads.isNotEmpty() }

        // with the attribution stored, the next start skips Adjust's set-up
        MMKV.defaultMMKV().encode(hidden, "stored attribution")
        Host.clearLogs()
        app.onCreate()
        // With the attribution stored under the hidden key, a second onCreate logs nothing under
        // that tag.
        assertTrue(ShadowLog.getLogsForTag("Adjust").isEmpty())
    }

    @Test
    fun splashOpensHomePageAfterItsProgress() {
        // Stores 4 under the scheduler's key, and the splash is expected to read it back as both
        // the launch count and the retry count.
        MMKV.defaultMMKV().encode(Scheduler.key(hidden), 4)
        MMKV.defaultMMKV().encode(hidden, "stored referrer")
        Logger.referrerStored = true
        Logger.sessionStored = true
        Host.clearLogs()
        val started = SystemClock.uptimeMillis()
        val splash = Robolectric.buildActivity(MainPage::class.java).create().start().resume().get()
        assertSame(splash, ActivityTracker.foreground)
        assertEquals(4, Scheduler.launchCount)
        assertEquals(4, Scheduler.retryCount)
        // something is stored under the referrer's key: the referrer client is not started
        assertTrue(ShadowLog.getLogsForTag("InstallReferrerClient").isEmpty())
        splash.onBackPressed()
        // Back is pressed during the progress and the splash does not finish.
        assertFalse(splash.isFinishing)

        // the served server list is loaded; the progress runs its 10 s on the looper's clock
        Host.waitUntil { ProfileStore.profiles.any { it.host == "9201" } && shadowOf(splash).peekNextStartedActivity() != null }
        // Robolectric moves SystemClock with the main looper, so at least 10 000 ms of looper time
        // has passed since started.
        assertTrue(SystemClock.uptimeMillis() - started >= 10_000)
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(HomePage::class.java.name, next.component!!.className)
        // The next intent carries false under the hidden key; the default of true would show if
        // the extra were missing.
        assertEquals(false, next.getBooleanExtra(hidden, true))
        assertTrue(splash.isFinishing)

        // Clearing the stored value makes a new splash start the referrer client.
        MMKV.defaultMMKV().encode(hidden, "")
        Robolectric.buildActivity(MainPage::class.java).setup()
        assertTrue(ShadowLog.getLogsForTag("InstallReferrerClient").isNotEmpty())
    }

    @Test
    fun matchingRuleLetsRegionAndThresholdDecideTheNetworkAdFlag() {
        val splash = Robolectric.buildActivity(MainPage::class.java).setup().get()
        // route calls routeToNextScreen and reads the boolean extra from the intent it started, or
        // false when the extra is absent.
        fun route(): Boolean {
            splash.routeToNextScreen()
            return shadowOf(splash).nextStartedActivity.getBooleanExtra(hidden, false)
        }
        // A rate limiter in mode 1, a threshold of "100" and a region equal to the hidden string
        // give true. Changing only the region turns the flag false.
        AppSettings.rateLimiter = ProxyFlags(1)
        AppSettings.thresholdValue = "100"
        AppSettings.region = hidden
        assertTrue(route())
        AppSettings.region = "elsewhere"
        assertFalse(route())
        AppSettings.region = hidden
        val connectivity = shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        // With no active network the flag is false, even with the matching region.
        connectivity.setActiveNetworkInfo(null)
        assertFalse(route())
    }
}
