/*
 * Tests how remote config is fetched and activated against a local HTTP backend that serves
 * config.json from a temporary folder, and how RemoteConfigActivator spreads the fetched value
 * over AppSettings, AppConfig, MMKV, Scheduler and the experiment listener. resetSettings gives
 * each test the same starting values, and stopBackend shuts the server down after each test.
 * fetchAndApply rewrites the served file before every fetch, so one test can fetch several configs
 * in turn. The assertions compare against the "none" markers to tell applied settings from
 * untouched ones.
 */
package app.settings

import app.config.ConfigSettings
import app.configstore.ConfigResponse
import app.profile.ProxyFlags
import app.startup.AppConfig
import app.startup.Scheduler
import app.text.StringDecryptor
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.tencent.mmkv.MMKV
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testutil.Host
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class RemoteConfigTest {
    /**
     * Host.config builds the served config under the key from this same decrypt call, so the
     * values written and read here meet under one key.
     */
    private val key = StringDecryptor.decrypt("", "")
    /**
     * startBackend returns the server and its data folder. fetchAndApply writes config.json into
     * the folder, and stopBackend stops the server.
     */
    private val backend = Host.startBackend()
    private val settings = ConfigSettings.getInstance()

    @Before
    fun resetSettings() {
        AppSettings.region = "none"
        AppSettings.primaryKey = "none"
        AppSettings.rateLimiter = ProxyFlags()
        // placementEnabled is shared global state, so clearing it keeps entries from one test out
        // of another test's assertions.
        Scheduler.placementEnabled.clear()
    }

    @After
    fun stopBackend() = backend.first.stop()

    /** Serves [value] as the remote config, fetches and activates it and lets RemoteConfigActivator apply it. */
    private fun fetchAndApply(value: String, experiments: String = "[]"): Task<Boolean> {
        // The server reads config.json on each request, so the fetch that follows sees the value
        // written here.
        Files.writeString(backend.second.resolve("config.json"), Host.config(value, experiments))
        val task = settings.fetchAndActivate()
        var told = false
        // The flag is set by a listener added after the activator's listener. waitUntil runs the
        // main looper until the flag is set.
        task.addOnCompleteListener(RemoteConfigActivator(settings, 0)).addOnCompleteListener { told = true }
        Host.waitUntil { told }
        return task
    }

    @Test
    fun fetchedConfigIsActivatedAndApplied() {
        // The served value is a JSON object that maps the key to 1. The assertions below expect
        // each of its three entries to read 1 from it.
        val task = fetchAndApply("{\"$key\": 1}", "[{\"experimentId\": \"e1\", \"variant\": \"2\"}]")
        assertTrue(task.result)
        assertEquals("{\"$key\": 1}", settings.getString(key))
        // An unknown key reads as the empty string, not null.
        assertEquals("", settings.getString("absent"))
        // entry 1 into the settings, entry 2 stored and scheduled, entry 3 the rate limiter's flags
        assertEquals("1", AppSettings.region)
        assertEquals("1", AppSettings.primaryKey)
        assertEquals("1", AppConfig.channel)
        assertEquals("{\"$key\": 1}", MMKV.defaultMMKV().decodeString(key))
        assertEquals(false, Scheduler.placementEnabled[key])
        assertEquals(1, AppSettings.rateLimiter.mode)
        assertTrue(AppSettings.rateLimiter.matchesRule("any referrer"))
        // Each experiment arrives as a map of strings, one map per JSON object.
        assertEquals(listOf(mapOf("experimentId" to "e1", "variant" to "2")), settings.experimentListener!!.experiments)
    }

    @Test
    fun entriesThatFailTheirChecksLeaveTheOldSettings() {
        // entry 1 without a value stops at the first check; entry 3 still applies (mode 0)
        fetchAndApply("{\"$key\": \"\"}")
        assertEquals("none", AppSettings.primaryKey)
        assertEquals("none", AppSettings.region)
        assertFalse(AppSettings.rateLimiter.matchesRule("any referrer"))
        // text that is not JSON leaves the settings, the placements and the rate limiter as they were
        val limiter = ProxyFlags(1)
        AppSettings.rateLimiter = limiter
        Scheduler.placementEnabled[key] = true
        fetchAndApply("not json")
        assertEquals("none", AppSettings.region)
        assertSame(limiter, AppSettings.rateLimiter)
        assertEquals(true, Scheduler.placementEnabled[key])
        // The raw text is still stored in MMKV, while the parsed settings keep their old values.
        assertEquals("not json", MMKV.defaultMMKV().decodeString(key))
        // an unsuccessful fetch changes nothing
        RemoteConfigActivator(settings, 0).onComplete(Tasks.forException(Exception("offline")))
        assertSame(limiter, AppSettings.rateLimiter)
    }

    @Test
    fun failedFetchIsNotActivated() {
        // The server is stopped before the fetch, so the fetch cannot connect and its task
        // completes unsuccessfully.
        backend.first.stop()
        val task = settings.fetchAndActivate()
        Host.waitUntil { task.isComplete }
        assertFalse(task.isSuccessful)
    }

    @Test
    fun activationClearsTheFetchedStoreAndHandsOverExperiments() {
        val store = settings.metadataStore
        // Writes into the store's file so the test can see activation delete it.
        store.fileStore.write("{}")
        val experiments = JSONArray("[{\"experimentId\": \"e2\"}]")
        val activator = RemoteConfigActivator(settings, 0)
        // then() returns true for a successful response. It also leaves the store's metadata
        // result null and removes the file from the app's files directory.
        assertEquals(true, activator.then(Tasks.forResult(ConfigResponse(emptyMap(), experiments))))
        assertNull(store.metadata!!.result)
        assertFalse(store.fileStore.context.getFileStreamPath(store.fileStore.fileName).exists())
        assertEquals(listOf(mapOf("experimentId" to "e2")), settings.experimentListener!!.experiments)
        // an experiment the holder cannot take is logged; activation still succeeds
        assertEquals(true, activator.then(Tasks.forResult(ConfigResponse(emptyMap(), JSONArray("[{}]")))))
        // The listener keeps its earlier list, so the rejected entry does not replace "e2".
        assertEquals(listOf(mapOf("experimentId" to "e2")), settings.experimentListener!!.experiments)
        // A failed task given to then() yields false; it does not throw.
        assertEquals(false, activator.then(Tasks.forException(Exception("not activated"))))
    }
}
