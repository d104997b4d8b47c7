package app.ads.parcel;

import android.os.IInterface;

public interface AdEventCallback extends IInterface {
    void onAdClosed();

    void onAdLeftApplication();

    void onAdLoaded();

    void onRewarded(RewardItemParcel rewardItemParcel);

    void onAdOpened();
}
