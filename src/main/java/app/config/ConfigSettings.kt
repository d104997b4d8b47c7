package app.config

import app.configstore.ConfigFileStore
import app.configstore.ConfigMetadataStore
import app.configstore.ConfigResponse
import app.core.AppContextHolder
import app.core.BackendHttp
import app.experiments.Experiments
import app.settings.RemoteConfigActivator
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.Executors

/** The app's remote-config client: fetches the config from the remote-config service and activates it. */
class ConfigSettings private constructor() {

    @JvmField
    val metadataStore = ConfigMetadataStore(ConfigFileStore(AppContextHolder.app(), FETCHED_FILE))

    @JvmField
    var experimentListener: Experiments? = Experiments()

    /**
     * Volatile, so a read on any thread sees the map that the fetch thread set last.
     */
    @Volatile
    private var active: Map<String, String> = emptyMap()

    /** The active value of [key], "" when there is none. */
    fun getString(key: String): String = active[key] ?: ""

    /** Fetches the config off the main thread, then activates it; the result tells whether it was activated. */
    fun fetchAndActivate(): Task<Boolean> = Tasks.call(executor) {
        // A status other than 200, or text that is not JSON, throws and fails the Task before
        // anything is stored.
        val text = BackendHttp.get("/config")
        val json = JSONObject(text)
        // A missing "values" object gives an empty map.
        val values = json.optJSONObject("values")?.let(::stringValues) ?: emptyMap()
        val fetched = ConfigResponse(values, json.optJSONArray("experiments") ?: JSONArray())
        // Guarded by the store's monitor; other code that touches metadata must lock the same
        // object.
        synchronized(metadataStore) { metadataStore.metadata = Tasks.forResult(fetched) }
        // The whole raw text is kept, not only the parsed values.
        metadataStore.fileStore.write(text)
        // The values become active before the activator runs, even when the activator then returns
        // false.
        active = values
        // The Task's result is true only when the activator gives true; null counts as false.
        RemoteConfigActivator(this, 0).then(Tasks.forResult(fetched)) == true
    }

    companion object {
        const val FETCHED_FILE = "remote_config_fetched.json"
        /**
         * A single thread, so fetches run one at a time in the order they were called.
         */
        private val executor = Executors.newSingleThreadExecutor()
        private var instance: ConfigSettings? = null

        /**
         * Synchronized, so concurrent first callers all get the same instance.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): ConfigSettings = instance ?: ConfigSettings().also { instance = it }

        /** Each experiment object to a map of its string values. */
        @JvmStatic
        @Throws(JSONException::class)
        fun parseExperiments(experiments: JSONArray): List<Map<String, String>> =
            (0 until experiments.length()).map { i -> stringValues(experiments.getJSONObject(i)) }

        /**
         * getString turns a non-string value, such as a number, into its string form.
         */
        private fun stringValues(obj: JSONObject): Map<String, String> =
            obj.keys().asSequence().associateWith { obj.getString(it) }
    }
}
