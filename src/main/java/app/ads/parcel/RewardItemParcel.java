/*
 * A field-less reward item parcel, read and written as an empty header.
 */
package app.ads.parcel;

import android.os.Parcelable;

public final class RewardItemParcel extends EmptySafeParcelable {
    public static final Parcelable.Creator<RewardItemParcel> CREATOR = creator(RewardItemParcel::new, RewardItemParcel[]::new);
}
