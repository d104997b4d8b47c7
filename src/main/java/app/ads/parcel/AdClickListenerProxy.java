package app.ads.parcel;

import android.os.IBinder;

import support.BinderProxy;

public final class AdClickListenerProxy extends BinderProxy implements AdClickListener {
    public AdClickListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IAdClickListener", 0);
    }

    @Override
    public final void onAdClicked() {
        transact(1, obtainParcel());
    }
}
