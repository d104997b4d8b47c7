/* Stand-in for the Google Mobile Ads SDK's ad-loading stages, under the scrambled name the app uses. */
package com.google.android.gms.internal.ads;

public enum cm_2 {
    SIGNALS,
    RENDERER
}
