/*
 * OK-button handler of the lock confirmation dialog, which starts the file move as a coroutine
 * tied to the preview fragment's lifecycle.
 */
package app.videos.dialogs;

import android.content.DialogInterface;

import java.io.File;

public final class LockConfirmClickListener implements DialogInterface.OnClickListener {
    public final VideoPreviewDialog fragment;
    public final String filePath;
    /**
     * Recording folder root, passed on to LockFileTask unchanged.
     */
    public final File recFolderRootPath;

    public LockConfirmClickListener(VideoPreviewDialog videoPreviewDialog, String filePath, File recFolderRootPath) {
        this.fragment = videoPreviewDialog;
        this.filePath = filePath;
        this.recFolderRootPath = recFolderRootPath;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        String filePath = this.filePath;
        File recFolderRootPath = this.recFolderRootPath;
        VideoPreviewDialog videoPreviewDialog = this.fragment;
        // The confirmation dialog is passed along so the task can dismiss it after a successful
        // lock; launchWhenStarted holds the work until the fragment is at least started.
        androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(videoPreviewDialog).launchWhenStarted(new LockFileTask(filePath, recFolderRootPath, videoPreviewDialog, dialogInterface, null));
    }
}
