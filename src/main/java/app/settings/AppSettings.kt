package app.settings

import app.profile.ProxyFlags

/** The app's settings, applied from the remote config. */
object AppSettings {
    @JvmField var primaryKey = ""
    @JvmField var secondaryKey = ""
    @JvmField var region = ""
    @JvmField var rateLimiter = ProxyFlags()
    @JvmField var thresholdValue = ""
    @JvmField var debugMode = false
    @JvmField var enabled = false
    /** Whether the ad caches are loaded again once the VPN connects. */
    @JvmField var preloadEnabled = true
    /** Ad placements that this install does not show. */
    val unsupportedPlacements = HashSet<String>()

    /**
     * Any id not listed is supported, so an empty set supports every placement.
     */
    fun isSupported(id: String) = id !in unsupportedPlacements
}
