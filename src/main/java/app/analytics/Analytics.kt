package app.analytics

import android.os.Bundle
import app.upload.EventTracker
import com.google.firebase.analytics.FirebaseAnalytics

/** The app's one FirebaseAnalytics, created under [lock]. */
object EventTrackerHolder {
    @JvmField var analytics: FirebaseAnalytics? = null
    @JvmField val lock = Any()
}

object EventLogger {
    fun logEvent(name: String, params: Bundle) = EventTracker.logEvent(name, params)
}
