package ads

import app.config.AdHost
import app.core.AppContextHolder
import app.core.Logger
import app.profile.SessionInfo
import app.text.StringDecryptor
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/** Loads, caches and shows the app's ads; it is the AdEventLogger that their paid events reach. */
object AdManager : AdEventLogger() {

    /** A placement's ad unit, and whether its ad is full-screen (else native). */
    class Placement(val unitId: String, val fullScreen: Boolean)

    /**
     * Every placement the app uses, by id: the full-screen ad shown on entering the home screen and the
     * home screen's native ad. Their ids are hidden strings; where two yield the same id the later one is kept.
     */
    val placements = linkedMapOf(
        StringDecryptor.decrypt("", "") to Placement(StringDecryptor.decrypt("", ""), true),
        StringDecryptor.decrypt("", "") to Placement(StringDecryptor.decrypt("", ""), false)
    )

    /** Loaded ads by placement id. */
    val adCache = HashMap<String, Any>()
    /** Placement ids whose ad is loading. */
    val loadingKeys = HashSet<String>()
    /**
     * Set and read outside this object; nothing in the shown code changes it.
     */
    var isShowingFullAd = false

    /**
     * Starts one load per placement; fetchAd skips any placement that is already cached or
     * loading.
     */
    fun preloadAll() {
        placements.keys.forEach { fetchAd(it) }
    }

    /** Loads the ad of placement [id] unless it is cached or loading; a failed load is tried [retries] more times. */
    fun fetchAd(id: String, retries: Int = 1) {
        val placement = placements[id] ?: return
        // add returns false when the id is already loading, so each placement has at most one load
        // in flight. The id stays marked until the load succeeds or fails.
        if (adCache.containsKey(id) || !loadingKeys.add(id)) return
        val session = SessionInfo(id, placement.unitId, StringDecryptor.decrypt("", ""), retries)
        // The id is freed before the retry, or the retry's add would fail and return at once. With
        // the default retries of 1, a placement is tried at most twice.
        val onFailed = { error: LoadAdError ->
            loadingKeys.remove(id)
            Logger.log(StringDecryptor.decrypt("", "") + id + StringDecryptor.decrypt("", "") + error.message)
            if (retries > 0) fetchAd(id, retries - 1)
        }
        val context = AppContextHolder.app()
        if (placement.fullScreen) {
            InterstitialAd.load(context, placement.unitId, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    // The paid-event listener is attached before the ad is cached, so every paid
                    // event of this ad reaches this logger with kind 1.
                    ad.onPaidEventListener = RequestHandle(1, this@AdManager, placement.unitId, primary.AdPlacement(ad), session)
                    loaded(id, ad)
                }

                override fun onAdFailedToLoad(error: LoadAdError) = onFailed(error)
            })
        } else {
            AdLoader.Builder(context, placement.unitId)
                .forNativeAd { ad ->
                    ad.onPaidEventListener = RequestHandle(2, this, placement.unitId, secondary.AdPlacement(ad), session)
                    loaded(id, ad)
                }
                .withAdListener(object : AdListener() {
                    override fun onAdFailedToLoad(error: LoadAdError) = onFailed(error)
                })
                .build().loadAd(AdRequest.Builder().build())
        }
    }

    /**
     * Clearing the loading mark and caching go together, so a later fetchAd treats the id as
     * cached and does not load it again.
     */
    private fun loaded(id: String, ad: Any) {
        loadingKeys.remove(id)
        adCache[id] = ad
    }

    fun getAd(id: String): Any? = adCache[id]

    fun removeAd(id: String) {
        // After removal, the next fetchAd for this id loads a new ad.
        adCache.remove(id)
    }

    /** Shows the full-screen ad cached for placement [id]; without one the callback is told that it failed to show. */
    fun showFullAd(host: AdHost, id: String, callback: FullAdCallback) {
        // A native ad cached under this id fails the cast and is treated as missing.
        val ad = adCache[id] as? InterstitialAd
        if (ad == null) {
            callback.onAdFailedToShowFullScreenContent(AdError(3, "No full-screen ad is loaded for the placement.", "ads"))
            return
        }
        // The callback is set before show, so it receives every full-screen event of this showing.
        ad.fullScreenContentCallback = callback
        ad.show(host)
    }
}
