/* Stand-in for the ads SDK's paid-event value parcel (see com.google.android.gms.ads.MobileAds). */
package com.google.android.gms.ads.internal.client;

public final class cccpo_2 {
    public final int zzmxmzcp;
    public final String ppmmo;
    public final long mzcocxoxz;

    public cccpo_2(int precisionType, String currencyCode, long valueMicros) {
        this.zzmxmzcp = precisionType;
        this.ppmmo = currencyCode;
        this.mzcocxoxz = valueMicros;
    }
}
