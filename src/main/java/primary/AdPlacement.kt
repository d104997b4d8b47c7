/*
 * Wraps a loaded full-screen ad; describe returns that ad's response info.
 */
package primary

import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.interstitial.InterstitialAd

/** A loaded full-screen ad. */
class AdPlacement(val ad: InterstitialAd) {
    fun describe(): ResponseInfo = ad.responseInfo
}
