// Stands for the Google Mobile Ads SDK's flag reader (not served here): instance.values.get(flag) reads a flag;
// every flag is off here.
package com.google.android.gms.internal.ads;

public final class FlagReader {
    public static final FlagReader instance = new FlagReader();
    public final FlagReader values = this;

    private FlagReader() {
    }

    public Object get(Object flag) {
        return flag instanceof Boolean ? flag : Boolean.FALSE;
    }
}
