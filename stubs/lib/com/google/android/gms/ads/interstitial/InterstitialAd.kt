/* Stand-in for the ads SDK's full-screen (interstitial) ad (see com.google.android.gms.ads.MobileAds). */
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdLoading
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.ResponseInfo
import events.AdEventListener

abstract class InterstitialAdLoadCallback {
    abstract fun onAdLoaded(ad: InterstitialAd)
    open fun onAdFailedToLoad(error: LoadAdError) {}
}

class InterstitialAd private constructor(val adUnitId: String, val responseInfo: ResponseInfo) {
    var fullScreenContentCallback: FullScreenContentCallback? = null
    var onPaidEventListener: AdEventListener? = null
    private var shown = false

    /** Shows the ad once: showed, impression and its paid event at once, dismissed a moment later. */
    fun show(activity: Activity) {
        val callback = fullScreenContentCallback
        if (shown) {
            callback?.onAdFailedToShowFullScreenContent(AdError(1, "The ad has already been shown.", "com.google.android.gms.ads"))
            return
        }
        shown = true
        callback?.onAdShowedFullScreenContent()
        callback?.onAdImpression()
        onPaidEventListener?.let { AdLoading.reportPaid(it, VALUE_MICROS) }
        // Dismissal here comes on a fixed 3000 ms timer, while the real SDK reports it when the
        // user closes the ad.
        AdLoading.main.postDelayed({ callback?.onAdDismissedFullScreenContent() }, SHOW_MILLIS)
    }

    companion object {
        const val VALUE_MICROS = 2500L
        const val SHOW_MILLIS = 3000L

        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: InterstitialAdLoadCallback) {
            AdLoading.load(context, callback::onAdFailedToLoad) {
                callback.onAdLoaded(InterstitialAd(adUnitId, AdLoading.responseInfo(adUnitId)))
            }
        }
    }
}
