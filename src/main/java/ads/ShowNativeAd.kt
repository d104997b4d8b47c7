package ads

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import app.config.AdHost
import app.settings.AppSettings
import app.startup.Scheduler
import com.mibelix.connection.fast.one.click.R
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import app.text.StringDecryptor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import util.logv
import util.setVisible

class ShowNativeAd(val placementId: String, val host: AdHost) {

    var loopJob: Job? = null
    var nativeAd: NativeAd? = null

    fun loopCheckNativeAd() {
        if (Scheduler.placementEnabled[placementId] != false
            && AppSettings.isSupported(placementId)
        ) {
            AdManager.fetchAd(placementId)
            cancelCoroutine()
            loopJob = GlobalScope.launch(Dispatchers.Main) {
                delay(300)
                if (!host.isForeground) {
                    return@launch
                }
                // Poll the cache every second until a native ad can be bound
                while (isActive) {
                    val tempNative = AdManager.getAd(placementId)
                    if (host.isForeground && tempNative is NativeAd) {
                        cancel()
                        nativeAd?.destroy()
                        nativeAd = tempNative
                        (StringDecryptor.decrypt("", "") + placementId +
                                StringDecryptor.decrypt("", "")).logv()
                        val adView = host.findViewById<NativeAdView>(R.id.native_view)
                        adView.iconView = host.findViewById(R.id.native_logo)
                        (adView.iconView as ImageFilterView).setImageDrawable(tempNative.icon?.drawable)
                        adView.callToActionView = host.findViewById(R.id.native_install)
                        (adView.callToActionView as AppCompatTextView).text =
                            tempNative.callToAction
                        adView.mediaView = host.findViewById(R.id.native_media)
                        tempNative.mediaContent?.let {
                            adView.mediaView?.apply {
                                setMediaContent(it)
                                setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                                outlineProvider = MediaOutlineProvider()
                            }
                        }
                        adView.bodyView = host.findViewById(R.id.native_desc)
                        (adView.bodyView as AppCompatTextView).text = tempNative.body
                        adView.headlineView = host.findViewById(R.id.native_title)
                        (adView.headlineView as AppCompatTextView).text = tempNative.headline

                        adView.setNativeAd(tempNative)

                        host.findViewById<View>(R.id.iv_cover).setVisible(false)
                        adView.setVisible(true)
                        Scheduler.pauseCounter()
                        AdManager.removeAd(placementId)
                        AdManager.fetchAd(placementId, 0)
                        Scheduler.enablePlacement(placementId, false)
                    }
                    delay(1000)
                }
            }
        }
    }


    fun cancelCoroutine() {
        loopJob?.cancel()
        loopJob = null
    }

}
