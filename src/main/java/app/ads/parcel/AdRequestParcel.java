package app.ads.parcel;

import android.location.Location;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class AdRequestParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<AdRequestParcel> CREATOR = new AdRequestParcelCreator();
    public final int versionCode;
    @Deprecated
    public final long timestamp;
    public final Bundle bundle;
    @Deprecated
    public final int requestType;
    public final List keywords;
    public final boolean isTestRequest;
    public final int orientation;
    public final boolean manualImpressions;
    public final String contentUrl;
    public final AdSizeParcel adSize;
    public final Location location;
    public final String requestAgent;
    public final Bundle networkExtras;
    public final Bundle customTargeting;
    public final List categoryExclusions;
    public final String adUnitId;
    public final String mediationTag;
    @Deprecated
    public final boolean cookieConsent;
    public final MediationConfigParcel mediationConfig;
    public final int requestedAdCount;
    public final String appInfo;
    public final List neighboringContentUrls;
    public final int autoRefreshSeconds;
    public final String requestId;

    public AdRequestParcel(int versionCode, long timestamp, Bundle bundle, int requestType, List keywords, boolean isTestRequest, int orientation, boolean manualImpressions, String contentUrl, AdSizeParcel adSize, Location location, String requestAgent, Bundle networkExtras, Bundle customTargeting, List categoryExclusions, String adUnitId, String mediationTag, boolean cookieConsent, MediationConfigParcel mediationConfig, int requestedAdCount, String appInfo, List neighboringContentUrls, int autoRefreshSeconds, String requestId) {
        this.versionCode = versionCode;
        this.timestamp = timestamp;
        this.bundle = bundle == null ? new Bundle() : bundle;
        this.requestType = requestType;
        this.keywords = keywords;
        this.isTestRequest = isTestRequest;
        this.orientation = orientation;
        this.manualImpressions = manualImpressions;
        this.contentUrl = contentUrl;
        this.adSize = adSize;
        this.location = location;
        this.requestAgent = requestAgent;
        this.networkExtras = networkExtras == null ? new Bundle() : networkExtras;
        this.customTargeting = customTargeting;
        this.categoryExclusions = categoryExclusions;
        this.adUnitId = adUnitId;
        this.mediationTag = mediationTag;
        this.cookieConsent = cookieConsent;
        this.mediationConfig = mediationConfig;
        this.requestedAdCount = requestedAdCount;
        this.appInfo = appInfo;
        if (neighboringContentUrls == null) {
            neighboringContentUrls = new ArrayList();
        }
        this.neighboringContentUrls = neighboringContentUrls;
        this.autoRefreshSeconds = autoRefreshSeconds;
        this.requestId = requestId;
    }

    @Override
    public final boolean equals(Object that) {
        if (!(that instanceof AdRequestParcel)) {
            return false;
        }
        AdRequestParcel other = (AdRequestParcel) that;
        return this.versionCode == other.versionCode && this.timestamp == other.timestamp && com.google.android.gms.internal.ads.Bundles.deepEquals(this.bundle, other.bundle) && this.requestType == other.requestType && Objects.equal(this.keywords, other.keywords) && this.isTestRequest == other.isTestRequest && this.orientation == other.orientation && this.manualImpressions == other.manualImpressions && Objects.equal(this.contentUrl, other.contentUrl) && Objects.equal(this.adSize, other.adSize) && Objects.equal(this.location, other.location) && Objects.equal(this.requestAgent, other.requestAgent) && com.google.android.gms.internal.ads.Bundles.deepEquals(this.networkExtras, other.networkExtras) && com.google.android.gms.internal.ads.Bundles.deepEquals(this.customTargeting, other.customTargeting) && Objects.equal(this.categoryExclusions, other.categoryExclusions) && Objects.equal(this.adUnitId, other.adUnitId) && Objects.equal(this.mediationTag, other.mediationTag) && this.cookieConsent == other.cookieConsent && this.requestedAdCount == other.requestedAdCount && Objects.equal(this.appInfo, other.appInfo) && Objects.equal(this.neighboringContentUrls, other.neighboringContentUrls) && this.autoRefreshSeconds == other.autoRefreshSeconds && Objects.equal(this.requestId, other.requestId);
    }

    @Override
    public final int hashCode() {
        Object[] objArr = new Object[23];
        objArr[0] = Integer.valueOf(this.versionCode);
        objArr[1] = Long.valueOf(this.timestamp);
        objArr[2] = this.bundle.keySet();
        objArr[3] = Integer.valueOf(this.requestType);
        objArr[4] = this.keywords;
        objArr[5] = Boolean.valueOf(this.isTestRequest);
        objArr[6] = Integer.valueOf(this.orientation);
        objArr[7] = Boolean.valueOf(this.manualImpressions);
        objArr[8] = this.contentUrl;
        objArr[9] = this.adSize;
        objArr[10] = this.location;
        objArr[11] = this.requestAgent;
        objArr[12] = this.networkExtras.keySet();
        objArr[13] = this.customTargeting == null ? null : this.customTargeting.keySet();
        objArr[14] = this.categoryExclusions;
        objArr[15] = this.adUnitId;
        objArr[16] = this.mediationTag;
        objArr[17] = Boolean.valueOf(this.cookieConsent);
        objArr[18] = Integer.valueOf(this.requestedAdCount);
        objArr[19] = this.appInfo;
        objArr[20] = this.neighboringContentUrls;
        objArr[21] = Integer.valueOf(this.autoRefreshSeconds);
        objArr[22] = this.requestId;
        return Arrays.hashCode(objArr);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int n = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, this.versionCode);
        SafeParcelWriter.writeLong(dest, 2, this.timestamp);
        SafeParcelWriter.writeBundle(dest, 3, this.bundle, false);
        SafeParcelWriter.writeInt(dest, 4, this.requestType);
        SafeParcelWriter.writeStringList(dest, 5, this.keywords, false);
        SafeParcelWriter.writeBoolean(dest, 6, this.isTestRequest);
        SafeParcelWriter.writeInt(dest, 7, this.orientation);
        SafeParcelWriter.writeBoolean(dest, 8, this.manualImpressions);
        SafeParcelWriter.writeString(dest, 9, this.contentUrl, false);
        SafeParcelWriter.writeParcelable(dest, 10, this.adSize, flags, false);
        SafeParcelWriter.writeParcelable(dest, 11, this.location, flags, false);
        SafeParcelWriter.writeString(dest, 12, this.requestAgent, false);
        SafeParcelWriter.writeBundle(dest, 13, this.networkExtras, false);
        SafeParcelWriter.writeBundle(dest, 14, this.customTargeting, false);
        SafeParcelWriter.writeStringList(dest, 15, this.categoryExclusions, false);
        SafeParcelWriter.writeString(dest, 16, this.adUnitId, false);
        SafeParcelWriter.writeString(dest, 17, this.mediationTag, false);
        SafeParcelWriter.writeBoolean(dest, 18, this.cookieConsent);
        SafeParcelWriter.writeParcelable(dest, 19, this.mediationConfig, flags, false);
        SafeParcelWriter.writeInt(dest, 20, this.requestedAdCount);
        SafeParcelWriter.writeString(dest, 21, this.appInfo, false);
        SafeParcelWriter.writeStringList(dest, 22, this.neighboringContentUrls, false);
        SafeParcelWriter.writeInt(dest, 23, this.autoRefreshSeconds);
        SafeParcelWriter.writeString(dest, 24, this.requestId, false);
        SafeParcelWriter.finishObjectHeader(dest, n);
    }
}
