/*
 * Second step of a chained media scan: when invoked with the first scan's result, it starts a scan
 * of lockedFile's absolute path.
 */
package app.ui.helpers;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Runs when the old path of a file moved into the Locked folder has been scanned: the file's new
 * path is then scanned too, so that the media index lists it under its new place.
 */
public final class LockedFileScanCallback implements Function1<Uri, Unit> {
    public final Context context;
    public final File lockedFile;
    public final File parentFile;
    public final File rootRecFolder;

    public LockedFileScanCallback(Context context, File lockedFile, File parentFile, File rootRecFolder) {
        this.context = context;
        this.lockedFile = lockedFile;
        this.parentFile = parentFile;
        this.rootRecFolder = rootRecFolder;
    }

    @Override
    public Unit invoke(Uri uri) {
        // The received uri is ignored, even when null, and the null callback discards the new
        // scan's own result. scanFile is asynchronous, so this returns before that scan ends.
        MediaScannerConnection.scanFile(this.context, new String[]{this.lockedFile.getAbsolutePath()}, null, new ScanCompletedListener(null));
        return Unit.INSTANCE;
    }
}
