// Stands for Play services' AbstractSafeParcelable (the base of the safe-parcel requests copied into
// app/auth) under the name the code uses.
package parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public abstract class ParcelableBase extends AbstractSafeParcelable {
}
