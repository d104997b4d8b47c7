package app.ads.parcel;

import java.util.Objects;

public final class AdListenerAdapter extends AdListenerBase {
    public final com.google.android.gms.ads.pocx_2.mpopzpx_2 callback;

    public AdListenerAdapter(com.google.android.gms.ads.pocx_2.mpopzpx_2 callback) {
        this.callback = callback;
    }

    @Override
    public final void onAdClicked() {
        this.callback.mpopzpx();
    }

    @Override
    public final void onAdClosed() {
        this.callback.mm();
    }

    @Override
    public final void onAdLeftApplication() {
        this.callback.pocx();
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
