/*
 * A field-less ad size parcel, read and written as an empty header.
 */
package app.ads.parcel;

import android.os.Parcelable;

public final class AdSizeParcel extends EmptySafeParcelable {
    public static final Parcelable.Creator<AdSizeParcel> CREATOR = creator(AdSizeParcel::new, AdSizeParcel[]::new);
}
