package app.upload

import android.os.Bundle
import app.analytics.EventTrackerHolder
import app.core.AppContextHolder
import app.core.Logger
import app.profile.SessionInfo
import app.text.StringDecryptor
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.ResponseInfo
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object EventTracker {

    var analytics: FirebaseAnalytics? = null
    lateinit var tracker: AppEventsLogger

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
        tracker = AppEventsLogger.newLogger(AppContextHolder.app(), null, null)
    }

    fun logEvent(eventName: String, params: Bundle = Bundle()) {
        Logger.log(StringDecryptor.decrypt("", "") + eventName + StringDecryptor.decrypt("", ""))

        analytics?.logEvent(eventName, params)
    }

    /** Logs the ad-revenue event of one paid event, on a coroutine. */
    fun logPurchaseCoroutine(
        adValue: AdValue,
        responseInfo: ResponseInfo,
        sessionInfo: SessionInfo,
        adType: String,
        cpm: String,
        adSource: String,
        currency: String,
        loadStatus: String
    ) = GlobalScope.launch {
        val params = Bundle()
        params.putDouble(StringDecryptor.decrypt("", ""), adValue.valueMicros / 1e6)
        params.putString(StringDecryptor.decrypt("", ""), currency)
        params.putInt(StringDecryptor.decrypt("", ""), adValue.precisionType)
        params.putString(StringDecryptor.decrypt("", ""), responseInfo.mediationAdapterClassName)
        params.putString(StringDecryptor.decrypt("", ""), sessionInfo.toString())
        params.putString(StringDecryptor.decrypt("", ""), adType)
        params.putString(StringDecryptor.decrypt("", ""), cpm)
        params.putString(StringDecryptor.decrypt("", ""), adSource)
        params.putString(StringDecryptor.decrypt("", ""), loadStatus)
        logEvent(StringDecryptor.decrypt("", ""), params)
    }
}
