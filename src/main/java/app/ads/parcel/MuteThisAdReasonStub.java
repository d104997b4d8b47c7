package app.ads.parcel;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import support.BinderStub;

public final class MuteThisAdReasonStub extends BinderStub implements MuteThisAdReason {
    public final String reasonId;
    public final String reasonText;

    public MuteThisAdReasonStub(String reasonId, String reasonText) {
        super("com.google.android.gms.ads.internal.client.IMuteThisAdReason");
        this.reasonId = reasonId;
        this.reasonText = reasonText;
    }

    public static MuteThisAdReason asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IMuteThisAdReason");
        if (queryLocalInterface instanceof MuteThisAdReason) {
            return (MuteThisAdReason) queryLocalInterface;
        }
        return new MuteThisAdReasonProxy(iBinder);
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        if (code == 1) {
            reply.writeNoException();
            reply.writeString(this.reasonId);
        } else if (code != 2) {
            return false;
        } else {
            reply.writeNoException();
            reply.writeString(this.reasonText);
        }
        return true;
    }

    @Override
    public final String getReasonText() {
        return this.reasonText;
    }

    @Override
    public final String getReasonId() {
        return this.reasonId;
    }
}
