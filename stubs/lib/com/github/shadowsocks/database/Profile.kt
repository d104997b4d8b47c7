/*
 * Stand-in for Shadowsocks' profile database (see com.github.shadowsocks.Core): the profile's fields the
 * app sets, and a real in-process store that gives ids.
 */
package com.github.shadowsocks.database

class Profile(
    var id: Long = 0,
    var name: String? = "",
    var host: String = "",
    var remotePort: Int = 8388,
    var password: String = "",
    var method: String = "aes-256-cfb"
)

object ProfileManager {
    private val profiles = LinkedHashMap<Long, Profile>()
    private var nextId = 1L

    @Synchronized
    fun createProfile(profile: Profile = Profile()): Profile {
        profile.id = nextId++
        profiles[profile.id] = profile
        return profile
    }

    @Synchronized
    fun updateProfile(profile: Profile) {
        require(profiles.containsKey(profile.id)) { "No profile " + profile.id }
        profiles[profile.id] = profile
    }

    @Synchronized
    fun getActiveProfiles(): List<Profile>? = profiles.values.toList()
}
