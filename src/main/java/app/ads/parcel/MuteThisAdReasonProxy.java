/*
 * Calls the remote mute-reason object through BinderProxy: getReasonId sends transaction code 1
 * and getReasonText code 2, each reading one string from the reply, which readString recycles
 * before returning.
 */
package app.ads.parcel;

import android.os.IBinder;
import android.os.Parcel;

import support.BinderProxy;

public final class MuteThisAdReasonProxy extends BinderProxy implements MuteThisAdReason {
    public MuteThisAdReasonProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IMuteThisAdReason", 0);
    }

    @Override
    public final String getReasonId() {
        return readString(1);
    }

    @Override
    public final String getReasonText() {
        return readString(2);
    }

    private String readString(int code) {
        Parcel reply = transact(code, obtainParcel());
        String value = reply.readString();
        reply.recycle();
        return value;
    }
}
