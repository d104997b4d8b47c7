/*
 * Drives the VPN connection flow through the home screen and the shared connection state under
 * Robolectric. ServiceConnectionCallback, ProfileSession, AdManager and VpnStatus are singletons
 * whose state outlives a single test, so setUp runs the init providers and unbinds any leftover
 * connection first. The first test clicks connect three times: to connect, to disconnect, and to
 * connect again before destroying the screen while the loading dialog is still open. The second
 * test hands a fake service binder straight to the callback, and the third parses server JSON into
 * stored profiles.
 */
package app.profile2

import android.widget.TextView
import ads.AdManager
import app.dialog.LoadingDialog
import app.listener.ConnectionListener
import app.profile.ServerProfile
import app.settings.AppSettings
import app.text.StringDecryptor
import app.vpn.VpnStatus
import com.github.shadowsocks.aidl.IShadowsocksService
import com.github.shadowsocks.bg.BaseService
import com.github.shadowsocks.database.ProfileManager
import com.google.android.gms.ads.nativead.NativeAd
import com.mibelix.connection.fast.one.click.R
import com.mibelix.connection.fast.one.click.page.HomePage
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import testutil.Host

@RunWith(RobolectricTestRunner::class)
class VpnTest {
    /**
     * Decrypted once and reused as the JSON key in server, as the ad cache key and as the text of
     * the expected log line.
     */
    private val hidden = StringDecryptor.decrypt("", "")

    @Before
    fun setUp() {
        // The init providers must run before any screen or store is touched.
        Host.runInitProviders()
        // screens of earlier tests may have left the connection bound
        ServiceConnectionCallback.connection.disconnect(RuntimeEnvironment.getApplication())
    }

    /**
     * A server entry with a single field under the hidden key, holding the port as a string.
     */
    private fun server(port: Int) = JSONObject().put(hidden, port.toString())

    @Test
    fun homePageConnectsAndDisconnects() {
        val controller = Robolectric.buildActivity(HomePage::class.java).setup()
        val home = controller.get()
        val button = home.findViewById<TextView>(R.id.btn_connect)
        assertEquals(home.getString(R.string.connect), button.text)
        // With both flags set, connecting is expected to clear the ad cache and reload it, and the
        // stale entry shows whether that happened.
        ServiceConnectionCallback.prefetchOnConnect = true
        AppSettings.preloadEnabled = true
        AdManager.adCache[hidden] = "stale ad"

        button.performClick()
        // The dialog appears asynchronously after the click, so the test polls for it by its tag.
        Host.waitUntil { home.supportFragmentManager.findFragmentByTag(LoadingDialog::class.java.name) != null }
        val dialog = home.supportFragmentManager.findFragmentByTag(LoadingDialog::class.java.name) as LoadingDialog
        assertTrue(dialog.dialog!!.isShowing)
        Host.waitUntil { ServiceConnectionCallback.isConnected }
        // Once the connection is up, the dialog is expected to have been removed.
        assertFalse(dialog.isAdded)
        assertSame(ServiceConnectionCallback.currentProfile, ServiceConnectionCallback.connectedProfile)
        assertTrue(ProfileSession.sessionId > 0)
        assertTrue(VpnStatus.active)
        // the ad caches were emptied and are loading again
        assertTrue(AdManager.adCache[hidden] is NativeAd || AdManager.loadingKeys.contains(hidden))
        assertEquals(home.getString(R.string.disconnect), button.text)

        // This job never ends on its own, so the check below passes only if disconnecting cancels
        // it.
        val session = GlobalScope.launch { awaitCancellation() }
        ProfileSession.job = session
        // Cleared so that the log count below covers only this disconnect.
        ShadowLog.clear()
        button.performClick()
        Host.waitUntil { ServiceConnectionCallback.isStopped }
        assertTrue(session.isCancelled)
        assertNull(ProfileSession.job)
        // Exactly one log line with the hidden text is expected from the disconnect.
        assertEquals(1, ShadowLog.getLogsForTag("BambooApp").count { it.msg == hidden })
        assertFalse(VpnStatus.active)
        assertEquals(home.getString(R.string.connect), button.text)

        // the screen is left while the loading dialog still counts down (uploads of earlier tests may fail meanwhile)
        val uncaught = ArrayList<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // Only exceptions with a LoadingDialog frame are collected; any other exception is dropped
        // while this handler is installed.
        Thread.setDefaultUncaughtExceptionHandler { _, e ->
            if (e.stackTrace.any { it.className.startsWith(LoadingDialog::class.java.name) }) uncaught.add(e)
        }
        button.performClick()
        Host.waitUntil { home.supportFragmentManager.findFragmentByTag(LoadingDialog::class.java.name) != null }
        // Destroying the screen is expected to clear the listener and unbind the connection.
        controller.destroy()
        assertNull(ServiceConnectionCallback.listener)
        assertFalse(ServiceConnectionCallback.connection.connected)
        // Waits 2.5 seconds of wall time, so that any work the dialog still has pending gets its
        // chance to throw.
        val end = System.currentTimeMillis() + 2500
        Host.waitUntil { System.currentTimeMillis() > end }
        // The handler is put back before asserting, so that a failed check does not leave it
        // installed.
        Thread.setDefaultUncaughtExceptionHandler(handler)
        assertEquals(emptyList<Throwable>(), uncaught)
        // The third connect was cut off by destroying the screen, so the state is still stopped.
        assertTrue(ServiceConnectionCallback.isStopped)
    }

    @Test
    fun serviceConnectionAndBinderDeath() {
        var connected = 0
        // Counts onConnected calls and ignores onStopped.
        ServiceConnectionCallback.listener = object : ConnectionListener {
            override fun onConnected() { connected++ }
            override fun onStopped() {}
        }
        ServiceConnectionCallback.currentProfile = ServerProfile(host = "10.0.0.1")
        // The binder reports the Connected state's ordinal, and onServiceConnected is expected to
        // call the listener once and record the current profile as the connected one.
        ServiceConnectionCallback.onServiceConnected(object : IShadowsocksService {
            override val state = BaseService.State.Connected.ordinal
        })
        assertEquals(1, connected)
        assertSame(ServiceConnectionCallback.currentProfile, ServiceConnectionCallback.connectedProfile)

        val context = RuntimeEnvironment.getApplication()
        // Binding a connection first gives onBinderDied something to tear down.
        ServiceConnectionCallback.boundService = context
        ServiceConnectionCallback.connection.connect(context, ServiceConnectionCallback)
        ServiceConnectionCallback.onBinderDied()
        assertFalse(ServiceConnectionCallback.connection.connected)
        // Cleared so that later tests do not call this counter.
        ServiceConnectionCallback.listener = null
    }

    @Test
    fun parsedProfilesAreUpsertedAndMalformedEntriesStopQuietly() {
        val target = ArrayList<ServerProfile>()
        // Parsed profiles are appended to target in array order.
        ProfileStore.parseProfiles(JSONArray().put(server(9101)).put(server(9102)), target)
        assertEquals(listOf(9101, 9102), target.map { it.remotePort })
        val stored = ProfileManager.getActiveProfiles()!!.size
        // Parsing 9101 a second time must not add another stored profile, so entries are upserted.
        ProfileStore.parseProfiles(JSONArray().put(server(9101)), target)
        assertEquals(stored, ProfileManager.getActiveProfiles()!!.size)

        // The bare number 5 is not an object, so parsing stops there without throwing, and 9104 is
        // never reached.
        ProfileStore.parseProfiles(JSONArray().put(server(9103)).put(5).put(server(9104)), target)
        // target keeps its earlier entries, then gains 9101 from the second call and 9103 from the
        // third.
        assertEquals(listOf(9101, 9102, 9101, 9103), target.map { it.remotePort })

        // findProfileId is expected to find the stored id, and to return 0 for a host that was
        // never stored.
        val id = target[0].findProfileId()
        assertEquals("9101", ProfileManager.getActiveProfiles()!!.single { it.id == id }.host)
        assertEquals(0L, ServerProfile(host = "absent").findProfileId())
        // A profile built with default arguments counts as default, and a parsed one does not.
        assertTrue(ServerProfile().isDefault())
        assertFalse(target[0].isDefault())
    }
}
