package app.configstore

import android.content.Context
import com.google.android.gms.tasks.Task
import org.json.JSONArray

/** A fetched or activated config: its values and its A/B experiments. */
class ConfigResponse(@JvmField val values: Map<String, String>, @JvmField val experiments: JSONArray)

/** Keeps the fetched config's text in the app's files. */
class ConfigFileStore(@JvmField val context: Context, @JvmField val fileName: String) {
    /**
     * Synchronized, so two writes to the file never interleave.
     */
    @Synchronized
    fun write(text: String) {
        // MODE_PRIVATE replaces the file's contents on every write rather than appending.
        context.openFileOutput(fileName, Context.MODE_PRIVATE).use { it.write(text.toByteArray(Charsets.UTF_8)) }
    }
}

/** The fetched container, not yet activated, and the file that keeps it. */
class ConfigMetadataStore(@JvmField val fileStore: ConfigFileStore) {
    @JvmField
    var metadata: Task<ConfigResponse?>? = null
}
