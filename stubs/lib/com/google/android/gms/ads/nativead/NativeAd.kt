/*
 * Stand-in for the ads SDK's native ad and its views (see com.google.android.gms.ads.MobileAds): a plain
 * placeholder ad with a headline, body, call to action, a solid icon and solid media. Binding it to a
 * NativeAdView records the impression and reports its paid event.
 */
package com.google.android.gms.ads.nativead

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.google.android.gms.ads.AdLoading
import com.google.android.gms.ads.ResponseInfo
import events.AdEventListener

class NativeAd(val responseInfo: ResponseInfo) {
    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(ad: NativeAd)
    }

    class Image(val drawable: Drawable?)

    /**
     * The texts and colours are fixed here, while the real SDK fills them from the served ad.
     */
    val headline = "Placeholder ad"
    val body = "A plain placeholder in place of a served ad."
    val callToAction = "Open"
    val icon: Image? = Image(ColorDrawable(Color.rgb(0x1E, 0x88, 0xE5)))
    val mediaContent: MediaContent? = MediaContent(ColorDrawable(Color.rgb(0x43, 0xA0, 0x47)))
    var onPaidEventListener: AdEventListener? = null
    var destroyed = false
        private set
    var impressions = 0
        private set

    fun destroy() {
        destroyed = true
    }

    internal fun recordImpression() {
        if (destroyed || impressions++ > 0) return
        onPaidEventListener?.let { AdLoading.reportPaid(it, VALUE_MICROS) }
    }

    companion object {
        const val VALUE_MICROS = 800L
    }
}

class MediaContent(val mainImage: Drawable?)

class MediaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val image = ImageView(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }

    fun setMediaContent(content: MediaContent) {
        image.setImageDrawable(content.mainImage)
    }

    fun setImageScaleType(scaleType: ImageView.ScaleType) {
        image.scaleType = scaleType
    }
}

class NativeAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var iconView: View? = null
    var callToActionView: View? = null
    var mediaView: MediaView? = null
    var bodyView: View? = null
    var headlineView: View? = null
    var boundAd: NativeAd? = null
        private set

    fun setNativeAd(ad: NativeAd) {
        boundAd = ad
        // The impression and paid event are recorded here at binding, not when the view appears on
        // screen as in the real SDK.
        ad.recordImpression()
    }
}
