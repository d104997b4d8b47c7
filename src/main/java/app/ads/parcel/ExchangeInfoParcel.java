package app.ads.parcel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelBase;

public final class ExchangeInfoParcel extends ParcelBase {
    public static final Parcelable.Creator<ExchangeInfoParcel> CREATOR = new ExchangeInfoParcelCreator();
    public final String type;
    public long timestamp;
    public RewardItemParcel reward;
    public final Bundle extras;
    public final String title;
    public final String subtitle;
    public final String iconUrl;
    public final String linkUrl;

    public ExchangeInfoParcel(String type, long timestamp, RewardItemParcel reward, Bundle extras, String title, String subtitle, String iconUrl, String linkUrl) {
        this.type = type;
        this.timestamp = timestamp;
        this.reward = reward;
        this.extras = extras;
        this.title = title;
        this.subtitle = subtitle;
        this.iconUrl = iconUrl;
        this.linkUrl = linkUrl;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int n = androidx.activity.zc_2.ppmmo(dest, 20293);
        androidx.activity.zc_2.xxcp(dest, 1, this.type, false);
        long j = this.timestamp;
        dest.writeInt(524290);
        dest.writeLong(j);
        androidx.activity.zc_2.co(dest, 3, this.reward, flags, false);
        androidx.activity.zc_2.ccczp(dest, 4, this.extras, false);
        androidx.activity.zc_2.xxcp(dest, 5, this.title, false);
        androidx.activity.zc_2.xxcp(dest, 6, this.subtitle, false);
        androidx.activity.zc_2.xxcp(dest, 7, this.iconUrl, false);
        androidx.activity.zc_2.xxcp(dest, 8, this.linkUrl, false);
        androidx.activity.zc_2.mzcocxoxz(dest, n);
    }
}
