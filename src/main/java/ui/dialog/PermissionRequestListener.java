/*
 * Handles the OK button of MessageDialogFragment. It reaches the host through the fragment's
 * callback and, for mode 1, requests the storage permission.
 */
package ui.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import com.quadelix.backgroundvideorecorder.ui.videos.VideosActivity;

import java.util.Collection;

import app.ui.helpers.PermissionManager;

public final class PermissionRequestListener
    implements DialogInterface.OnClickListener {

    public final MessageDialogFragment owner;

    public final int mode;

    public PermissionRequestListener(
        MessageDialogFragment owner,
        int mode
    ) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final void onClick(
        DialogInterface dialog,
        int which
    ) {
        MessageDialogListener callback =
            owner.callback;
        // Nothing happens when the fragment has no callback; when one is set, it must be a
        // VideosActivity.
        if (callback != null) {
            Activity activity =
                (VideosActivity) callback;

            // Only mode 1 requests a permission. The host gets the result with request code 1005
            // and must match that value.
            if (mode == 1) {
                activity.requestPermissions(
                    (String[]) ((Collection) kotlin.collections.CollectionsKt
                        .listOf(
                            PermissionManager.STORAGE_PERMISSION
                        )).toArray(new String[0]),
                    1005
                );
            }
        }
    }
}
