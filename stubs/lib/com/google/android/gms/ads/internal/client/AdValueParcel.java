/* Stand-in for the ads SDK's paid-event value parcel (see com.google.android.gms.ads.MobileAds). */
package com.google.android.gms.ads.internal.client;

public final class AdValueParcel {
    public final int precisionType;
    public final String currencyCode;
    public final long valueMicros;

    public AdValueParcel(int precisionType, String currencyCode, long valueMicros) {
        this.precisionType = precisionType;
        this.currencyCode = currencyCode;
        this.valueMicros = valueMicros;
    }
}
