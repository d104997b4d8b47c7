package app.ads.parcel;

import com.google.android.gms.ads.AdValue;
import events.AdEventListener;
import app.profile.SessionInfo;
import app.text.StringDecryptor;
import app.render.Checks;
import ads.AdEventLogger;
import ads.RequestHandle;

public final class AdEventForwarder extends AdEventListenerBase {
    public final AdEventListener listener;

    public AdEventForwarder(AdEventListener adEventListener) {
        this.listener = adEventListener;
    }

    @Override
    public final void onAdEvent(com.google.android.gms.ads.internal.client.AdValueParcel eventInfo) {
        if (this.listener != null) {
            AdValue info = new AdValue(eventInfo.precisionType, eventInfo.currencyCode, eventInfo.valueMicros);
            RequestHandle handle = (RequestHandle) this.listener;
            // the handle's kind decides which placement type its payload holds
            switch (handle.kind) {
                case 1: {
                    AdEventLogger logger = (AdEventLogger) handle.logger;
                    String unitId = (String) handle.unitId;
                    primary.AdPlacement placement = (primary.AdPlacement) handle.payload;
                    SessionInfo sessionInfo = (SessionInfo) handle.session;
                    Checks.checkNotNull(logger, StringDecryptor.decrypt("", ""));
                    Checks.checkNotNull(unitId, StringDecryptor.decrypt("", ""));
                    Checks.checkNotNull(placement, StringDecryptor.decrypt("", ""));
                    Checks.checkNotNull(sessionInfo, StringDecryptor.decrypt("", ""));
                    StringDecryptor.decrypt("", "");
                    logger.logPurchase(unitId, info, placement.describe(), sessionInfo);
                    return;
                }
                case 2: {
                    AdEventLogger logger = (AdEventLogger) handle.logger;
                    String unitId = (String) handle.unitId;
                    secondary.AdPlacement placement = (secondary.AdPlacement) handle.payload;
                    SessionInfo sessionInfo = (SessionInfo) handle.session;
                    Checks.checkNotNull(logger, StringDecryptor.decrypt("", ""));
                    Checks.checkNotNull(unitId, StringDecryptor.decrypt("", ""));
                    Checks.checkNotNull(placement, StringDecryptor.decrypt("", ""));
                    Checks.checkNotNull(sessionInfo, StringDecryptor.decrypt("", ""));
                    StringDecryptor.decrypt("", "");
                    logger.logPurchase(unitId, info, placement.describe(), sessionInfo);
                    return;
                }
                default: {
                    AdEventLogger logger = (AdEventLogger) handle.logger;
                    String unitId = (String) handle.unitId;
                    fallback.AdPlacement placement = (fallback.AdPlacement) handle.payload;
                    SessionInfo sessionInfo = (SessionInfo) handle.session;
                    Checks.checkNotNull(logger, StringDecryptor.decrypt("", ""));
                    Checks.checkNotNull(unitId, StringDecryptor.decrypt("", ""));
                    Checks.checkNotNull(placement, StringDecryptor.decrypt("", ""));
                    Checks.checkNotNull(sessionInfo, StringDecryptor.decrypt("", ""));
                    StringDecryptor.decrypt("", "");
                    logger.logPurchase(unitId, info, placement.describe(), sessionInfo);
                    return;
                }
            }
        }
    }
}
