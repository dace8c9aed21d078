// Stands for Play services' IAccountAccessor (the binder interface that hands out the signed-in
// account) under the name app/auth/AccountInfoRequest uses.
package app.auth;

import com.google.android.gms.common.internal.IAccountAccessor;

public interface AccountAccessor extends IAccountAccessor {
}
