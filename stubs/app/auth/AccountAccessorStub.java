// Stands for Play services' IAccountAccessor.Stub under the name app/auth/AccountInfoRequest uses;
// marker is the static field the shrunk code reads only to load the class.
package app.auth;

import com.google.android.gms.common.internal.IAccountAccessor;

public abstract class AccountAccessorStub extends IAccountAccessor.Stub {
    public static final int marker = 0;
}
