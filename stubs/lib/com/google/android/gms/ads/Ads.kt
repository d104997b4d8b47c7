/*
 * Stand-in for the Google Mobile Ads SDK (its current API is not served): the members the app's ad
 * manager calls. Loading answers with a plain placeholder ad (a load fails only without a connected
 * network); showing a full-screen ad reports showed, impression, a paid event (through the app's
 * AdEventForwarder) and, a moment later, dismissed.
 */
package com.google.android.gms.ads

import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.ads.parcel.AdEventForwarder
import com.google.android.gms.ads.internal.client.AdValueParcel
import events.AdEventListener
import com.google.android.gms.ads.nativead.NativeAd

object MobileAds {
    var initialized = false
        private set

    /**
     * Only sets a flag, and the context is ignored; the real initialize starts the SDK in the
     * background.
     */
    @JvmStatic
    fun initialize(context: Context) {
        initialized = true
    }
}

/** The value of a paid event. */
class AdValue(val precisionType: Int, val currencyCode: String, val valueMicros: Long)

open class AdError(val code: Int, val message: String, val domain: String)

class LoadAdError(code: Int, message: String) : AdError(code, message, "com.google.android.gms.ads")

class ResponseInfo(val responseId: String, val mediationAdapterClassName: String)

abstract class FullScreenContentCallback {
    open fun onAdShowedFullScreenContent() {}
    open fun onAdImpression() {}
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

/**
 * Only onAdFailedToLoad is ever called in this stub; clicks, closes and leaving the app never
 * fire.
 */
abstract class AdListener {
    open fun onAdFailedToLoad(error: LoadAdError) {}
    open fun onAdClicked() {}
    open fun onAdClosed() {}
    open fun onAdLeftApplication() {}
}

/** Loads native ads for one ad unit. */
class AdLoader private constructor(
    private val context: Context,
    private val adUnitId: String,
    private val onLoaded: NativeAd.OnNativeAdLoadedListener?,
    private val listener: AdListener?
) {
    fun loadAd(request: AdRequest) {
        AdLoading.load(context, { error -> listener?.onAdFailedToLoad(error) }) {
            onLoaded?.onNativeAdLoaded(NativeAd(AdLoading.responseInfo(adUnitId)))
        }
    }

    class Builder(private val context: Context, private val adUnitId: String) {
        private var onLoaded: NativeAd.OnNativeAdLoadedListener? = null
        private var listener: AdListener? = null
        fun forNativeAd(onLoaded: NativeAd.OnNativeAdLoadedListener) = apply { this.onLoaded = onLoaded }
        fun withAdListener(listener: AdListener) = apply { this.listener = listener }
        fun build() = AdLoader(context, adUnitId, onLoaded, listener)
    }
}

internal object AdLoading {
    private var responses = 0

    val main = Handler(Looper.getMainLooper())

    fun responseInfo(adUnitId: String) = ResponseInfo("placeholder-" + ++responses + "-" + adUnitId, "PlaceholderAdapter")

    /**
     * Reports a paid event through the app's forwarder on the main thread. Like a binder call's boundary,
     * an exception that the app's listener throws is logged, not handed back to the ad.
     */
    fun reportPaid(listener: AdEventListener, valueMicros: Long) {
        main.post {
            try {
                AdEventForwarder(listener).onAdEvent(AdValueParcel(1, "USD", valueMicros))
            } catch (e: RuntimeException) {
                Log.w("Ads", "The paid-event listener failed", e)
            }
        }
    }

    /** Answers on the main thread, as the SDK does: a failure without a connected network, else the ad. */
    fun load(context: Context, onFailed: (LoadAdError) -> Unit, onLoaded: () -> Unit) {
        val network = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        main.post {
            if (network == null || !network.isConnected) onFailed(LoadAdError(2, "Network error")) else onLoaded()
        }
    }
}
