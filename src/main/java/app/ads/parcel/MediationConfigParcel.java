/*
 * A field-less mediation config parcel, read and written as an empty header.
 */
package app.ads.parcel;

import android.os.Parcelable;

public final class MediationConfigParcel extends EmptySafeParcelable {
    public static final Parcelable.Creator<MediationConfigParcel> CREATOR = creator(MediationConfigParcel::new, MediationConfigParcel[]::new);
}
