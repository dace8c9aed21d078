// Stands for Play services' internal IAccountAccessor proxy (an obfuscated class there) under the
// name app/auth/AccountInfoRequest uses: it calls the remote accessor through the served
// IAccountAccessor.Stub.asInterface.
package app.auth;

import android.accounts.Account;
import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.common.internal.IAccountAccessor;

public final class AccountAccessorProxy implements IAccountAccessor {
    private final IAccountAccessor remote;

    public AccountAccessorProxy(IBinder binder) {
        this.remote = IAccountAccessor.Stub.asInterface(binder);
    }

    @Override
    public IBinder asBinder() {
        return remote.asBinder();
    }

    @Override
    public Account zzb() throws RemoteException {
        return remote.zzb();
    }
}
