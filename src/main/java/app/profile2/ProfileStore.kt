package app.profile2

import app.profile.ServerProfile
import app.text.StringDecryptor
import org.json.JSONArray

/**
 * Holds lists of server profiles and parses profiles from JSON.
 */
object ProfileStore {

    var dirty = false

    var profiles = ArrayList<ServerProfile>()
    var pendingProfiles = ArrayList<ServerProfile>()

    /** Turns each object of [array] into a saved profile added to [target]; stops quietly at the first error. */
    fun parseProfiles(array: JSONArray, target: ArrayList<ServerProfile>) {
        runCatching {
            for (i in 0 until array.length()) {
                val obj = array.getJSONObject(i)
                val server = obj.optString(StringDecryptor.xorStrings("", ""))
                val port = obj.optInt(StringDecryptor.xorStrings("", ""))
                val password = obj.optString(StringDecryptor.xorStrings("", ""))
                val method = obj.optString(StringDecryptor.xorStrings("", ""))
                val group = obj.optString(StringDecryptor.xorStrings("", ""))
                val name = obj.optString(StringDecryptor.xorStrings("", ""))
                val profile = ServerProfile(
                    namePrefix = group,
                    nameSuffix = name,
                    host = server,
                    remotePort = port,
                    password = password,
                    method = method,
                )
                profile.upsertProfile()
                target.add(profile)
            }
        }
    }
}
