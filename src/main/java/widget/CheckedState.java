/*
 * Saved view state that adds one checked flag to the superclass state. writeToParcel writes the
 * superclass state first and the flag second, as int 1 or 0, and the constructor reads them back
 * in that same order. The creator supports reads with and without a class loader; the plain read
 * passes a null loader.
 */
package widget;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

public final class CheckedState extends AbsSavedState {
    public static final Parcelable.Creator<CheckedState> CREATOR = new Parcelable.ClassLoaderCreator<CheckedState>() {
        @Override
        public CheckedState createFromParcel(Parcel in, ClassLoader loader) {
            return new CheckedState(in, loader);
        }

        @Override
        public CheckedState createFromParcel(Parcel in) {
            return new CheckedState(in, null);
        }

        @Override
        public CheckedState[] newArray(int size) {
            return new CheckedState[size];
        }
    };

    public boolean checked;

    public CheckedState(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
        if (loader == null) {
            loader = CheckedState.class.getClassLoader();
        }
        // Any stored value other than 1 reads as false.
        this.checked = parcel.readInt() == 1;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(getSuperState(), flags);
        parcel.writeInt(this.checked ? 1 : 0);
    }

}
