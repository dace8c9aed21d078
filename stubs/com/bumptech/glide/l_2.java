// Not Glide: stands for Crashlytics' KeysMap (c = setKey) under its shrunk name, as App's inlined
// setCustomKey calls it; sets the key through FirebaseCrashlytics' public setCustomKey.
package com.bumptech.glide;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class l_2 {
    public boolean c(String key, String value) {
        FirebaseCrashlytics.getInstance().setCustomKey(key, value);
        return true;
    }
}
