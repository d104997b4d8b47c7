/* Stand-in for the Google Mobile Ads SDK's client information, used by the ad component. */
package com.google.android.gms.internal.ads;

public final class ClientInfo {
}
