package ads

import app.profile.SessionInfo
import app.startup.AdConfig
import app.upload.EventTracker
import com.google.android.gms.ads.AdValue
import app.text.StringDecryptor
import com.google.android.gms.ads.ResponseInfo
import remote.AdSourceConfig
import java.util.Currency

abstract class AdEventLogger {

    fun getAdSource() = if (AdSourceConfig.adSwitch.isEnabled) {
        if (AdSourceConfig.primary.isEnabled) {
            AdSourceConfig.forced.source
        } else {
            AdSourceConfig.primary.source
        }
    } else {
        AdConfig.adSource
    }


    fun getAdLoadStatus() = if (AdSourceConfig.adSwitch.isEnabled) {
        if (AdSourceConfig.primary.isEnabled) {
            AdSourceConfig.forced.loadStatus
        } else {
            AdSourceConfig.primary.loadStatus
        }
    } else {
        StringDecryptor.decrypt("", "")
    }

    val cpmCache = HashMap<String, String>()
    val currencyCache = HashMap<String, String>()

    fun logPurchase(
        adType: String,
        adValue: AdValue,
        responseInfo: ResponseInfo,
        sessionInfo: SessionInfo
    ) {
        val valueMicros = adValue.valueMicros
        EventTracker.tracker?.logPurchase(
            (valueMicros / 1e6).toBigDecimal(),
            Currency.getInstance(StringDecryptor.decrypt("", ""))
        )
        EventTracker.logPurchaseCoroutine(
            adValue,
            responseInfo,
            sessionInfo,
            adType,
            cpmCache[adType] ?: "",
            getAdSource(),
            currencyCache[adType] ?: StringDecryptor.decrypt("", ""),
            getAdLoadStatus()
        )

    }


}
