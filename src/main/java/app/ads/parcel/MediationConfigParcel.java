package app.ads.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** A safe parcelable with no fields of its own: its object header alone. */
public final class MediationConfigParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<MediationConfigParcel> CREATOR = new Parcelable.Creator<MediationConfigParcel>() {
        @Override
        public MediationConfigParcel createFromParcel(Parcel source) {
            SafeParcelReader.ensureAtEnd(source, SafeParcelReader.validateObjectHeader(source));
            return new MediationConfigParcel();
        }

        @Override
        public MediationConfigParcel[] newArray(int size) {
            return new MediationConfigParcel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        SafeParcelWriter.finishObjectHeader(dest, SafeParcelWriter.beginObjectHeader(dest));
    }
}
