package app.ads.parcel;

/** The paid-event callback that the ads SDK calls with the event's value. */
public abstract class AdEventListenerBase {
    /**
     * eventInfo is the SDK's parcel that holds the value of the paid event.
     */
    public abstract void onAdEvent(com.google.android.gms.ads.internal.client.AdValueParcel eventInfo);
}
