package fallback

import com.google.android.gms.ads.ResponseInfo

/** A loaded ad of any other format, with its response info. */
class AdPlacement(val ad: Any, val responseInfo: ResponseInfo) {
    /**
     * The response info is stored apart because the ad's type is not known here.
     */
    fun describe(): ResponseInfo = responseInfo
}
