/* Stand-in for the Google Mobile Ads SDK's client information, under the scrambled name the app uses. */
package com.google.android.gms.internal.ads;

public final class cz_2 {
}
