// Stands for Play Core asset delivery's binder-to-interface stub (asInterface): one of the library interfaces that the shrinker merged into
// app.storage.StorageUtils.
package com.google.android.play.core.assetpacks.protocol;

import android.os.IBinder;

public interface AsInterfaceFunction {
    Object q(IBinder binder);
}
