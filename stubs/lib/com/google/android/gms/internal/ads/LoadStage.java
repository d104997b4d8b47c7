/* Stand-in for the Google Mobile Ads SDK's ad-loading stages, used by the ad component. */
package com.google.android.gms.internal.ads;

public enum LoadStage {
    SIGNALS,
    RENDERER
}
