/*
 * Watches one folder for entries created, deleted, moved in or out or closed after writing, and
 * for the folder itself being deleted. It forwards only the entry name to a one-argument Kotlin
 * callback. The event code is dropped, so every kind of change reaches the callback in the same
 * way.
 */
package app.ui.helpers;

import android.os.Build;
import android.os.FileObserver;

import java.io.File;

import kotlin.jvm.functions.Function1;

/**
 * Watches the folder that the videos list shows and hands the name of each changed entry to the
 * callback (FolderChangeHandler), which reloads the list.
 */
public final class FolderObserver extends FileObserver {
    public final String path;
    public final Function1 callback;

    // API 29+: the File constructor (the String one is deprecated there).
    public FolderObserver(File dir, Function1 callback) {
        super(dir, CHANGES);
        this.path = dir.getAbsolutePath();
        this.callback = callback;
    }

    public FolderObserver(String path, Function1 callback) {
        super(path, CHANGES);
        this.path = path;
        this.callback = callback;
    }

    // Entries created, removed, moved in or out, or written and closed.
    private static final int CHANGES = CREATE | DELETE | MOVED_FROM | MOVED_TO | CLOSE_WRITE | DELETE_SELF;

    @Override
    public void onEvent(int event, String name) {
        // Runs on FileObserver's own thread, not the main thread. For self events such as
        // DELETE_SELF the name can be null.
        this.callback.invoke(name);
    }
}
