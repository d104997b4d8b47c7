package app.startup

import app.core.BackendHttp
import app.core.Logger
import app.profile2.ProfileStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/** The app's backend: the server list and the startup tasks that wait for it, and uploads. */
object AppConfig {
    /** The install channel, from the remote config. */
    @JvmField
    var channel = ""

    private val tasks = ArrayList<() -> Unit>()
    private var loaded = false

    /** Runs [task] once the config has loaded, at once if it has. */
    fun register(task: () -> Unit) {
        // Before loading, tasks wait in order; after it, they run on the caller's thread.
        if (loaded) task() else tasks.add(task)
    }

    /** Asks the backend for the server list off the main thread, parses it, then runs the registered tasks. */
    fun loadConfig() {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // A failed request or parse is only logged, so the waiting tasks still run.
                ProfileStore.parseProfiles(JSONArray(BackendHttp.get("/servers")), ProfileStore.profiles)
            } catch (e: Exception) {
                Logger.log("server list: $e")
            }
            // Tasks run on the main thread. They are copied first and the list cleared, so a task
            // that registers another cannot change the list while it is being walked.
            withContext(Dispatchers.Main) {
                loaded = true
                val waiting = ArrayList(tasks)
                tasks.clear()
                waiting.forEach { it() }
            }
        }
    }

    /** POSTs [payload] to the backend off the main thread; with [retry] a failed send is tried once more. */
    fun send(payload: JSONObject, retry: Boolean) {
        GlobalScope.launch(Dispatchers.IO) {
            // With retry the range is 0..1, two attempts; without it there is one.
            for (attempt in 0..(if (retry) 1 else 0)) {
                try {
                    BackendHttp.post("/upload", payload.toString())
                    // A successful send ends the coroutine, so no second attempt is made.
                    return@launch
                } catch (e: Exception) {
                    Logger.log("upload failed: $e")
                }
            }
        }
    }
}
