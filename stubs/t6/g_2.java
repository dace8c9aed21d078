// Stands for Play Core asset delivery's binder-to-interface stub (asInterface): one of the library interfaces that the shrinker merged into app.storage.StorageUtils
// (the shrunk name that its class header uses).
package t6;

import android.os.IBinder;

public interface g_2 {
    Object q(IBinder binder);
}
