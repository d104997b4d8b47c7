package app.profile

import com.github.shadowsocks.database.Profile
import com.github.shadowsocks.database.ProfileManager
import app.text.StringDecryptor

class ServerProfile(
    @JvmField val password: String = "",
    @JvmField val method: String = "",
    @JvmField val remotePort: Int = 0,
    @JvmField val namePrefix: String = StringDecryptor.decrypt("", ""),
    @JvmField val nameSuffix: String = "",
    @JvmField val host: String = ""
) {
    // Updates the last active profile with the same host and port, or creates a new one.
    fun upsertProfile() {
        val entity = Profile(name = namePrefix + StringDecryptor.decrypt("", "") + nameSuffix,
            host = host, remotePort = remotePort, password = password, method = method)
        var id: Long? = null
        for (it in ProfileManager.getActiveProfiles() ?: emptyList()) {
            if (it.remotePort == entity.remotePort && it.host == entity.host) id = it.id
        }
        if (id == null) ProfileManager.createProfile(entity) else {
            entity.id = id
            ProfileManager.updateProfile(entity)
        }
    }
    fun findProfileId(): Long {
        for (it in ProfileManager.getActiveProfiles() ?: return 0) {
            if (it.host == host && it.remotePort == remotePort) return it.id
        }
        return 0L
    }
    fun isDefault(): Boolean {
        return namePrefix == StringDecryptor.decrypt("", "") && host.isEmpty()
    }
}
