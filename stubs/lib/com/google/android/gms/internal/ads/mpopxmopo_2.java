/* Stand-in for the Google Mobile Ads SDK's ad request, under the scrambled name the app uses. */
package com.google.android.gms.internal.ads;

public final class mpopxmopo_2 {
}
