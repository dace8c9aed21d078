/*
 * Parcelable record that pairs an account with an int of flags and an optional sign-in account,
 * tagged with a version. writeToParcel writes them as safe-parcel fields 1 to 4 inside one object
 * header. Reading goes through the shared ParcelCreator.
 */
package app.auth;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import app.libraries.extras.ParcelCreator;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class AccountRequest extends AbstractSafeParcelable {

	public static final Parcelable.Creator<AccountRequest> CREATOR = new ParcelCreator(21);
	public final int version;
	public final Account account;
	public final int flags;
	public final GoogleSignInAccount signInAccount;

	public AccountRequest(int version, Account account, int flags, GoogleSignInAccount signInAccount) {
		this.version = version;
		this.account = account;
		this.flags = flags;
		this.signInAccount = signInAccount;
	}

	@Override
	public final void writeToParcel(Parcel dest, int flags) {
		int start = SafeParcelWriter.beginObjectHeader(dest);
		SafeParcelWriter.writeInt(dest, 1, this.version);
		SafeParcelWriter.writeParcelable(dest, 2, this.account, flags, false);
		SafeParcelWriter.writeInt(dest, 3, this.flags);
		SafeParcelWriter.writeParcelable(dest, 4, this.signInAccount, flags, false);
		SafeParcelWriter.finishObjectHeader(dest, start);
	}
}
