/*
 * View click handler for the lock button in the preview layout, which launches LockDialogTask on
 * the fragment's lifecycle scope to ask for confirmation. It only forwards the fragment, the video
 * path and the recording folder root; nothing is moved here.
 */
package app.videos.dialogs;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;


import java.io.File;

public final class LockFileClickListener implements View.OnClickListener {
    public final VideoPreviewDialog fragment;
    public final String filePath;
    public final File recFolder;

    public LockFileClickListener(VideoPreviewDialog videoPreviewDialog, String filePath, File file) {
        this.fragment = videoPreviewDialog;
        this.filePath = filePath;
        this.recFolder = file;
    }

    @Override
    public final void onClick(View view) {
        VideoPreviewDialog videoPreviewDialog = this.fragment;
        Intrinsics.checkNotNullParameter(videoPreviewDialog, "this$0");
        String filePath = this.filePath;
        Intrinsics.checkNotNullParameter(filePath, "$filepath");
        File file = this.recFolder;
        // Each captured value is checked and throws when null, before any coroutine is launched.
        Intrinsics.checkNotNullParameter(file, "$recFolderRootPath");
        // The recording folder is carried through unchanged because
        // StorageUtils.moveToLockedFolder needs it along with the file.
        androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(videoPreviewDialog)
                .launchWhenStarted(new LockDialogTask(videoPreviewDialog, filePath, file, null));
    }
}
