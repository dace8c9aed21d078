/*
 * Show listener for the preview dialog that starts loading the thumbnail once the dialog is
 * displayed.
 */
package app.videos.dialogs;

import kotlin.jvm.internal.Intrinsics;
import android.content.DialogInterface;

import alert.PopupDialog;

public final class PreviewShowListener implements DialogInterface.OnShowListener {
    public final PopupDialog dialog;
    public final VideoPreviewDialog fragment;
    public final String filePath;

    public PreviewShowListener(PopupDialog alertDialog, VideoPreviewDialog videoPreviewDialog, String filePath) {
        this.dialog = alertDialog;
        this.fragment = videoPreviewDialog;
        this.filePath = filePath;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        PopupDialog alertDialog = this.dialog;
        Intrinsics.checkNotNullParameter(alertDialog, "$this_apply");
        VideoPreviewDialog videoPreviewDialog = this.fragment;
        Intrinsics.checkNotNullParameter(videoPreviewDialog, "this$0");
        String filePath = this.filePath;
        Intrinsics.checkNotNullParameter(filePath, "$filepath");
        // The coroutine is bound to the dialog's own lifecycle rather than the fragment's. The
        // task itself still reads the fragment's binding and sizes the image from its root view
        // width.
        androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(alertDialog)
                .launchWhenStarted(new LoadPreviewImageTask(videoPreviewDialog, filePath, null));
    }
}
