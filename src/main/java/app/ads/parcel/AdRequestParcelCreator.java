/*
 * Rebuilds an AdRequestParcel from a safe-parcel stream. It reads the object header to learn where
 * the object ends, then loops over field headers, sending each of the 24 known ids into its own
 * local and skipping the rest. Locals start at 0, false or null, so a field that never appears
 * keeps that value, and an id seen twice keeps the later one. The constructor receives all 24
 * values in field-id order.
 */
package app.ads.parcel;

import android.location.Location;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.List;

/** Reads back, field by field id, what {@link AdRequestParcel#writeToParcel} writes. */
public final class AdRequestParcelCreator implements Parcelable.Creator<AdRequestParcel> {
    @Override
    public AdRequestParcel createFromParcel(Parcel parcel) {
        // Returns the data position just past this object's fields, and throws if the header is
        // not that of an object.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        long timestamp = 0;
        Bundle bundle = null;
        int requestType = 0;
        List keywords = null;
        boolean isTestRequest = false;
        int orientation = 0;
        boolean manualImpressions = false;
        String contentUrl = null;
        AdSizeParcel adSize = null;
        Location location = null;
        String requestAgent = null;
        Bundle networkExtras = null;
        Bundle customTargeting = null;
        List categoryExclusions = null;
        String adUnitId = null;
        String mediationTag = null;
        boolean cookieConsent = false;
        MediationConfigParcel mediationConfig = null;
        int requestedAdCount = 0;
        String appInfo = null;
        List neighboringContentUrls = null;
        int autoRefreshSeconds = 0;
        String requestId = null;
        // Fields come in any order and each header carries its own length, so reading runs up to
        // the end offset rather than over a fixed count.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // The field id picks the target: a header with id 16 stores a string in adUnitId, and
            // id 10 reads a nested AdSizeParcel.
            switch (SafeParcelReader.getFieldId(header)) {
                case 1: versionCode = SafeParcelReader.readInt(parcel, header); break;
                case 2: timestamp = SafeParcelReader.readLong(parcel, header); break;
                case 3: bundle = SafeParcelReader.createBundle(parcel, header); break;
                case 4: requestType = SafeParcelReader.readInt(parcel, header); break;
                case 5: keywords = SafeParcelReader.createStringList(parcel, header); break;
                case 6: isTestRequest = SafeParcelReader.readBoolean(parcel, header); break;
                case 7: orientation = SafeParcelReader.readInt(parcel, header); break;
                case 8: manualImpressions = SafeParcelReader.readBoolean(parcel, header); break;
                case 9: contentUrl = SafeParcelReader.createString(parcel, header); break;
                // The AdSizeParcel and MediationConfigParcel creators expect a nested object with
                // no fields after its header.
                case 10: adSize = SafeParcelReader.createParcelable(parcel, header, AdSizeParcel.CREATOR); break;
                case 11: location = SafeParcelReader.createParcelable(parcel, header, Location.CREATOR); break;
                case 12: requestAgent = SafeParcelReader.createString(parcel, header); break;
                case 13: networkExtras = SafeParcelReader.createBundle(parcel, header); break;
                case 14: customTargeting = SafeParcelReader.createBundle(parcel, header); break;
                case 15: categoryExclusions = SafeParcelReader.createStringList(parcel, header); break;
                case 16: adUnitId = SafeParcelReader.createString(parcel, header); break;
                case 17: mediationTag = SafeParcelReader.createString(parcel, header); break;
                case 18: cookieConsent = SafeParcelReader.readBoolean(parcel, header); break;
                case 19: mediationConfig = SafeParcelReader.createParcelable(parcel, header, MediationConfigParcel.CREATOR); break;
                case 20: requestedAdCount = SafeParcelReader.readInt(parcel, header); break;
                case 21: appInfo = SafeParcelReader.createString(parcel, header); break;
                case 22: neighboringContentUrls = SafeParcelReader.createStringList(parcel, header); break;
                case 23: autoRefreshSeconds = SafeParcelReader.readInt(parcel, header); break;
                case 24: requestId = SafeParcelReader.createString(parcel, header); break;
                // Unknown ids are skipped by their header's length, so extra fields from a newer
                // writer do not break the read.
                default: SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Throws if the last field read ran past the end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new AdRequestParcel(versionCode, timestamp, bundle, requestType, keywords, isTestRequest, orientation,
                manualImpressions, contentUrl, adSize, location, requestAgent, networkExtras, customTargeting,
                categoryExclusions, adUnitId, mediationTag, cookieConsent, mediationConfig, requestedAdCount, appInfo,
                neighboringContentUrls, autoRefreshSeconds, requestId);
    }

    @Override
    public AdRequestParcel[] newArray(int size) {
        // Slots start null, for the caller to fill.
        return new AdRequestParcel[size];
    }
}
