/*
 * Media-scan listener that forwards the resulting uri to an optional one-argument callback and
 * ignores the scanned path.
 */
package app.ui.helpers;

import android.media.MediaScannerConnection;
import android.net.Uri;

import kotlin.jvm.functions.Function1;

/**
 * Media-scan callback. With a callback it passes on the scanned file's content uri (null when the
 * scan failed); the callers that pass null only want the file made visible to other apps.
 */
public final class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public final Object callback;

    public ScanCompletedListener(Object callback) {
        this.callback = callback;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        // The callback is kept as Object and cast here, so a value that is not a Function1 fails
        // only when a scan completes.
        if (this.callback != null) {
            ((Function1) this.callback).invoke(uri);
        }
    }
}
