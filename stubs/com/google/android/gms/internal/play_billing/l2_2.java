// Stands for an unidentified internal class of the Play Billing library (its internals are not
// public): the one member that StorageUtils.a calls.
package com.google.android.gms.internal.play_billing;

public class l2_2 {
    public Object b() {
        return null;
    }
}
