package support;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Client side of a binder interface: writes the interface token and reads the remote exception. */
public class BinderProxy implements IInterface {
    private final IBinder remote;
    private final String descriptor;
    private final int transactFlags;

    public BinderProxy(IBinder remote, String descriptor, int transactFlags) {
        this.remote = remote;
        this.descriptor = descriptor;
        this.transactFlags = transactFlags;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /** A new request parcel that starts with this interface's token. */
    public final Parcel obtainParcel() {
        Parcel data = Parcel.obtain();
        // The token must come first, since the stub checks it before reading any arguments.
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /** Sends [data] as transaction [code] and returns the reply, positioned after its exception header. */
    public final Parcel transact(int code, Parcel data) {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, transactFlags);
            // Rethrows any exception that the service wrote into the reply.
            reply.readException();
            return reply;
        } catch (RemoteException e) {
            reply.recycle();
            // RemoteException is checked and this method declares none, so it is rethrown
            // unchecked; the reply is recycled first.
            throw e.rethrowAsRuntimeException();
        } finally {
            data.recycle();
        }
    }
}
