package app.analytics

import com.google.firebase.analytics.FirebaseAnalytics

/** The app's one FirebaseAnalytics, created under [lock]. */
object EventTrackerHolder {
    /**
     * Null until created. Check and set it while holding lock, so that only one instance is made.
     */
    @JvmField var analytics: FirebaseAnalytics? = null
    @JvmField val lock = Any()
}
