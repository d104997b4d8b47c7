package app.ads.parcel;

import com.google.android.gms.ads.AdListener;

import java.util.Objects;

public final class AdListenerAdapter extends AdListenerBase {
    public final AdListener callback;

    public AdListenerAdapter(AdListener callback) {
        this.callback = callback;
    }

    @Override
    public final void onAdClicked() {
        this.callback.onAdClicked();
    }

    @Override
    public final void onAdClosed() {
        this.callback.onAdClosed();
    }

    @Override
    public final void onAdLeftApplication() {
        this.callback.onAdLeftApplication();
    }

    @Override
    public final void onVideoMuteChanged(boolean isMuted) {
        Objects.requireNonNull(this.callback);
    }

    @Override
    public final void onVideoEnd() {
        Objects.requireNonNull(this.callback);
    }
}
