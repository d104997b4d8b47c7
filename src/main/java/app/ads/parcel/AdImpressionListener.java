package app.ads.parcel;

import android.os.IInterface;

public interface AdImpressionListener extends IInterface {
    void onAdImpression();
}
