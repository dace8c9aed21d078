package widget;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.appcompat.widget.k3_2;

import viewstate.ParentSavedState;

public final class CheckedState extends ParentSavedState {
    public static final Parcelable.Creator<CheckedState> CREATOR = new k3_2(6);

    public boolean checked;

    public CheckedState(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
        if (loader == null) {
            loader = CheckedState.class.getClassLoader();
        }
        // Reads the flag written last by writeToParcel; any value other than 1 reads as false.
        this.checked = parcel.readInt() == 1;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i5) {
        // Order must mirror the constructor: parent state first, then the flag as 1 or 0.
        parcel.writeParcelable(this.superState, i5);
        parcel.writeInt(this.checked ? 1 : 0);
    }

}
