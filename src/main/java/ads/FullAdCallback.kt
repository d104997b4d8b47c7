package ads

import app.config.AdHost
import app.startup.Scheduler
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import app.text.StringDecryptor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FullAdCallback(
    val adType: String,
    val host: AdHost,
    val callback: () -> Unit
) : FullScreenContentCallback() {

    override fun onAdShowedFullScreenContent() {
        AdManager.isShowingFullAd = true
        Scheduler.pauseCounter()
        AdManager.removeAd(adType)
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        AdManager.isShowingFullAd = false
        AdManager.removeAd(adType)
        clickCloseAd()
    }

    override fun onAdImpression() {
        Scheduler.triggerCoolDown()
    }

    override fun onAdDismissedFullScreenContent() {
        AdManager.isShowingFullAd = false
        clickCloseAd()
    }

    fun clickCloseAd() {
        // Two ad types are not preloaded again after closing
        if (adType != StringDecryptor.decrypt("", "")
            && adType != StringDecryptor.decrypt("", "")
        ) {
            AdManager.fetchAd(adType)
        }
        GlobalScope.launch(Dispatchers.Main) {
            delay(200)
            if (host.isForeground) {
                callback()
            }
        }
    }
}
