/*
 * Serves as the OK handler for ErrorDialogFragment and finishes the host activity when shouldExit
 * is set. The only exception is when the camera is required and already granted.
 */
package ui.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public final class PermissionExitListener
    implements DialogInterface.OnClickListener {

    public final boolean shouldExit;

    public final boolean cameraRequired;

    public final Context context;

    public final ErrorDialogFragment fragment;

    public PermissionExitListener(
        boolean shouldExit,
        boolean cameraRequired,
        Context context,
        ErrorDialogFragment fragment
    ) {
        this.shouldExit = shouldExit;
        this.cameraRequired = cameraRequired;
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Context context = this.context;
        ErrorDialogFragment fragment = this.fragment;

        // With shouldExit false nothing happens. With cameraRequired false the activity finishes.
        // With cameraRequired true it finishes only while CAMERA is not granted.
        if (shouldExit) {
            // Close the activity unless the required camera permission is granted
            if ((cameraRequired &&
                    ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.CAMERA
                    ) != PackageManager.PERMISSION_GRANTED) ||
                (!cameraRequired)
            ) {
                Activity activity = fragment.getActivity();
                // getActivity returns null once the fragment is detached; in that case the click
                // does nothing.
                if (activity != null) {
                    activity.finish();
                }
            }
        }
    }
}
