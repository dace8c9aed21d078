// Stands for Play services' com.google.android.gms.common.util.PlatformVersion and SafeParcelWriter
// under the shrunk name the code uses (one class in the shrunk build): k = isAtLeastO; R =
// beginObjectHeader (R's id is the header magic 20293 that beginObjectHeader writes), f0 =
// finishObjectHeader, G = writeInt, B = writeBoolean, F = writeIBinder, L = writeParcelable (absent
// values are left out).
package com.bumptech.glide;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class d_2 {
    private d_2() {
    }

    public static boolean k() {
        return com.google.android.gms.common.util.PlatformVersion.isAtLeastO();
    }

    public static int R(Parcel parcel, int headerId) {
        return SafeParcelWriter.beginObjectHeader(parcel);
    }

    public static void f0(Parcel parcel, int start) {
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    public static void G(Parcel parcel, int id, int value) {
        SafeParcelWriter.writeInt(parcel, id, value);
    }

    public static void B(Parcel parcel, int id, boolean value) {
        SafeParcelWriter.writeBoolean(parcel, id, value);
    }

    public static void F(Parcel parcel, int id, IBinder value) {
        SafeParcelWriter.writeIBinder(parcel, id, value, false);
    }

    public static void L(Parcel parcel, int id, Parcelable value, int flags) {
        SafeParcelWriter.writeParcelable(parcel, id, value, flags, false);
    }
}
