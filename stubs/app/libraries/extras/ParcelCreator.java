// Stands for Play services' safe-parcel creators (obfuscated classes there, one per parcelable,
// merged by the shrunk build into one class chosen by kind) under the name app/auth uses. Kind 21
// reads an AccountRequest (ResolveAccountRequest), kind 22 an AccountInfoRequest
// (ResolveAccountResponse); writeServiceRequest writes a GetServiceRequest.
package app.libraries.extras;

import android.accounts.Account;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.GetServiceRequest;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import app.auth.AccountInfoRequest;
import app.auth.AccountRequest;

public final class ParcelCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    public static void writeServiceRequest(GetServiceRequest request, Parcel parcel, int flags) {
        request.writeToParcel(parcel, flags);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int version = 0;
        Object second = null;
        int flags = 0;
        Object fourth = null;
        boolean fifth = false;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    version = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    second = kind == 21
                            ? SafeParcelReader.createParcelable(parcel, header, Account.CREATOR)
                            : SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 3:
                    if (kind == 21) {
                        flags = SafeParcelReader.readInt(parcel, header);
                    } else {
                        fourth = SafeParcelReader.createParcelable(parcel, header, ConnectionResult.CREATOR);
                    }
                    break;
                case 4:
                    if (kind == 21) {
                        fourth = SafeParcelReader.createParcelable(parcel, header, GoogleSignInAccount.CREATOR);
                    } else {
                        flags = SafeParcelReader.readBoolean(parcel, header) ? 1 : 0;
                    }
                    break;
                case 5:
                    fifth = SafeParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Any kind other than 21 is read as kind 22.
        if (kind == 21) {
            return new AccountRequest(version, (Account) second, flags, (GoogleSignInAccount) fourth);
        }
        return new AccountInfoRequest(version, (IBinder) second, (ConnectionResult) fourth, flags != 0, fifth);
    }

    @Override
    public Object[] newArray(int size) {
        return kind == 21 ? new AccountRequest[size] : new AccountInfoRequest[size];
    }
}
