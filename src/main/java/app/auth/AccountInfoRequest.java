/*
 * Parcelable record of an account-info request. It holds a version, an optional account-accessor
 * binder, a connection result and two auth flags. It is written in safe-parcel form as field ids 1
 * to 5 and read back through the shared ParcelCreator. Equality looks only at the connection
 * result and the accessor interfaces; the version and both flags are ignored.
 */
package app.auth;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import app.libraries.extras.ParcelCreator;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.IAccountAccessor;

public final class AccountInfoRequest extends AbstractSafeParcelable {

	public static final Parcelable.Creator<AccountInfoRequest> CREATOR = new ParcelCreator(22);
	public final int version;
	public final IBinder accountAccessor;
	public final ConnectionResult account;
	public final boolean includeAuth;
	public final boolean requireAuth;

	public AccountInfoRequest(int version, IBinder accountAccessor, ConnectionResult account, boolean includeAuth, boolean requireAuth) {
		this.version = version;
		this.accountAccessor = accountAccessor;
		this.account = account;
		this.includeAuth = includeAuth;
		this.requireAuth = requireAuth;
	}

	@Override
	public final boolean equals(Object other) {
		if (other == null) {
			return false;
		}
		if (this == other) {
			return true;
		}
		if (!(other instanceof AccountInfoRequest)) {
			return false;
		}
		AccountInfoRequest that = (AccountInfoRequest) other;
		// A null account on this side throws NullPointerException here.
		if (!this.account.equals(that.account)) {
			return false;
		}
		// After the accounts match, two requests are equal when both accessors are null, or when
		// the interfaces made from their binders are equal under Objects.equal.
		IAccountAccessor otherAccessor = null;
		IBinder thisAccountAccessor = this.accountAccessor;
		IAccountAccessor thisAccessor = thisAccountAccessor == null ? null : asInterface(thisAccountAccessor);
		IBinder thatAccountAccessor = that.accountAccessor;
		if (thatAccountAccessor != null) {
			otherAccessor = asInterface(thatAccountAccessor);
		}
		return Objects.equal(thisAccessor, otherAccessor);
	}

	/**
	 * Returns the local IAccountAccessor when the binder belongs to this process. Otherwise it
	 * wraps the binder in a new AccountAccessorProxy, creating a new one on every call.
	 */
	private static IAccountAccessor asInterface(IBinder binder) {
		int marker = AccountAccessorStub.marker;
		IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
		if (queryLocalInterface instanceof IAccountAccessor) {
			return (IAccountAccessor) queryLocalInterface;
		}
		return new AccountAccessorProxy(binder);
	}

	@Override
	public final void writeToParcel(Parcel dest, int flags) {
		// beginObjectHeader returns the start position that finishObjectHeader needs in order to
		// record the object's length. Every field has to be written between these two calls.
		int start = SafeParcelWriter.beginObjectHeader(dest);
		SafeParcelWriter.writeInt(dest, 1, this.version);
		// Because writeNull is false, a null binder or result is left out of the parcel entirely
		// rather than written as a null entry.
		SafeParcelWriter.writeIBinder(dest, 2, this.accountAccessor, false);
		SafeParcelWriter.writeParcelable(dest, 3, this.account, flags, false);
		SafeParcelWriter.writeBoolean(dest, 4, this.includeAuth);
		SafeParcelWriter.writeBoolean(dest, 5, this.requireAuth);
		SafeParcelWriter.finishObjectHeader(dest, start);
	}
}
