// Stands for the Play services binder-proxy base (the Mobile Ads SDK's copy, not served here) that
// app/auth/CertificatesApiProxy extends. Q1 = a request parcel with the interface token written, k0 =
// transact it under a code and return the reply (the request is recycled; a remote failure is
// rethrown). The constructor's third argument is a kind the shrunk code passes.
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BaseBinderProxy implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    protected BaseBinderProxy(IBinder remote, String descriptor, int kind) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    public final Parcel Q1() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    public final Parcel k0(Parcel data, int code) {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RemoteException | RuntimeException e) {
            reply.recycle();
            throw BaseBinderProxy.<RuntimeException>rethrow(e);
        } finally {
            data.recycle();
        }
    }

    // Rethrows a RemoteException unchanged although k0 declares none, as the shrunk callers expect.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T rethrow(Throwable e) throws T {
        throw (T) e;
    }
}
