// Stands for Play Core's OnFailureListener (asset packs sync): one of the library interfaces that the shrinker merged into
// app.storage.StorageUtils.
package com.google.android.play.core.tasks;

public interface OnFailureListener {
    /**
     * The Play Core interface names this method onFailure.
     */
    void e(Exception e);
}
