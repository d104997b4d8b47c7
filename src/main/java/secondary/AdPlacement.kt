/*
 * Wraps a loaded native ad; describe reads the ad's response info.
 */
package secondary

import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.nativead.NativeAd

/** A loaded native ad. */
class AdPlacement(val ad: NativeAd) {
    fun describe(): ResponseInfo = ad.responseInfo
}
