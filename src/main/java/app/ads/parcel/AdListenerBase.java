package app.ads.parcel;

/** The ad listener callbacks that the SDK calls. */
public abstract class AdListenerBase {
    public abstract void onAdClicked();

    public abstract void onAdClosed();

    public abstract void onAdLeftApplication();

    /**
     * isMuted is the video's mute state after the change.
     */
    public abstract void onVideoMuteChanged(boolean isMuted);

    public abstract void onVideoEnd();
}
