package app.ads.parcel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ExchangeInfoParcel extends AbstractSafeParcelable {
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
        int n = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 1, this.type, false);
        SafeParcelWriter.writeLong(dest, 2, this.timestamp);
        SafeParcelWriter.writeParcelable(dest, 3, this.reward, flags, false);
        SafeParcelWriter.writeBundle(dest, 4, this.extras, false);
        SafeParcelWriter.writeString(dest, 5, this.title, false);
        SafeParcelWriter.writeString(dest, 6, this.subtitle, false);
        SafeParcelWriter.writeString(dest, 7, this.iconUrl, false);
        SafeParcelWriter.writeString(dest, 8, this.linkUrl, false);
        SafeParcelWriter.finishObjectHeader(dest, n);
    }
}
