package app.upload

import android.os.Bundle
import app.analytics.EventTrackerHolder
import app.core.AppContextHolder
import app.core.Logger
import app.text.StringDecryptor
import app.tracking.SessionTracker
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics

object EventTracker {

    var analytics: FirebaseAnalytics? = null
    lateinit var tracker: SessionTracker

    init {
        // The shared FirebaseAnalytics instance is created once, guarded by the holder's lock
        if (EventTrackerHolder.analytics == null) {
            synchronized(EventTrackerHolder.lock) {
                if (EventTrackerHolder.analytics == null) {
                    val firebaseApp = FirebaseApp.getInstance()
                    EventTrackerHolder.analytics = FirebaseAnalytics.getInstance(firebaseApp.applicationContext)
                }
            }
        }

        analytics = EventTrackerHolder.analytics!!
        tracker = SessionTracker(AppContextHolder.app(), null, null, null)
    }

    fun logEvent(eventName: String, params: Bundle = Bundle()) {
        Logger.log(StringDecryptor.decrypt("", "") + eventName + StringDecryptor.decrypt("", ""))

        analytics?.logEvent(eventName, params)
    }
}
