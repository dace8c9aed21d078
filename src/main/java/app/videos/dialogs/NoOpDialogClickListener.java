/*
 * Click handler for the Cancel buttons of dialogs that performs no action in either branch; kind 0
 * serves the preview dialog and kind 1 the delete dialog.
 */
package app.videos.dialogs;

import android.content.DialogInterface;

import app.ui.helpers.RecorderServiceLauncher;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public NoOpDialogClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Each branch only reads a companion field and returns.
        switch (kind) {
            case 0:
                RecorderServiceLauncher rsl = VideoPreviewDialog.Companion;
                return;
            default:
                app.common.ScreenCompanion deleteCompanion = VideoDeleteDialog.Companion;
                return;
        }
    }
}
