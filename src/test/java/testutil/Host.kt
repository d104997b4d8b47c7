package testutil

import BackendServer
import android.os.Looper
import android.util.Log
import app.text.StringDecryptor
import com.mibelix.connection.fast.one.click.R
import com.facebook.internal.FacebookInitProvider
import org.json.JSONArray
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.net.URL
import java.nio.file.Files
import java.nio.file.Path

/** The test host's part: the backend stand-in on the port the app's setting names, and waiting for work. */
object Host {
    fun startBackend(config: String? = null, servers: String? = null): Pair<BackendServer, Path> {
        val data = Files.createTempDirectory("backend")
        config?.let { Files.writeString(data.resolve("config.json"), it) }
        servers?.let { Files.writeString(data.resolve("servers.json"), it) }
        // The port comes from backend_url so the app's requests reach this server; a URL with no
        // port gives -1.
        val port = URL(RuntimeEnvironment.getApplication().getString(R.string.backend_url)).port
        return BackendServer.start(port, data) to data
    }

    /** The remote config that serves [value] under the hidden key, with [experiments]. */
    fun config(value: String, experiments: String = "[]") = JSONObject()
        .put("values", JSONObject().put(StringDecryptor.decrypt("", ""), value))
        .put("experiments", JSONArray(experiments)).toString()

    /** What the device does before the Application starts: the Facebook SDK's init provider runs. */
    fun runInitProviders() {
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
    }

    /** Clears the log, keeping the install referrer client's messages (which tell that it was started) logged. */
    fun clearLogs() {
        ShadowLog.clear()
        ShadowLog.setLoggable("InstallReferrerClient", Log.VERBOSE)
    }

    /** Runs the main looper, with background threads given time, until [done] holds. */
    fun waitUntil(done: () -> Boolean) {
        // Gives up after 10 s of real time with IllegalStateException "timed out".
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // The sleep lets background threads make progress between runs of the main looper.
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
