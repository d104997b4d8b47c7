/*
 * Rebuilds an ExchangeInfoParcel from a safe-parcel stream by walking its field ids 1 to 8 into
 * locals that default to null or 0, then passing them to the constructor in id order. A missing
 * field keeps its default, and a repeated id keeps the last value read.
 */
package app.ads.parcel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** Reads back, field by field id, what {@link ExchangeInfoParcel#writeToParcel} writes. */
public final class ExchangeInfoParcelCreator implements Parcelable.Creator<ExchangeInfoParcel> {
    @Override
    public ExchangeInfoParcel createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String type = null;
        long timestamp = 0;
        RewardItemParcel reward = null;
        Bundle extras = null;
        String title = null;
        String subtitle = null;
        String iconUrl = null;
        String linkUrl = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1: type = SafeParcelReader.createString(parcel, header); break;
                case 2: timestamp = SafeParcelReader.readLong(parcel, header); break;
                // A nested reward must be an empty RewardItemParcel object, since that creator
                // checks for a header with no fields.
                case 3: reward = SafeParcelReader.createParcelable(parcel, header, RewardItemParcel.CREATOR); break;
                case 4: extras = SafeParcelReader.createBundle(parcel, header); break;
                case 5: title = SafeParcelReader.createString(parcel, header); break;
                case 6: subtitle = SafeParcelReader.createString(parcel, header); break;
                case 7: iconUrl = SafeParcelReader.createString(parcel, header); break;
                case 8: linkUrl = SafeParcelReader.createString(parcel, header); break;
                // Skipping by the header's length keeps ids above 8 from breaking the read.
                default: SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Throws if the last field ran past the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ExchangeInfoParcel(type, timestamp, reward, extras, title, subtitle, iconUrl, linkUrl);
    }

    @Override
    public ExchangeInfoParcel[] newArray(int size) {
        return new ExchangeInfoParcel[size];
    }
}
