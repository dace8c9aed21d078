/*
 * Handles the OK button of the rationale dialog built in PermissionManager.showPermissionRequest.
 * A click runs the manager's permissionTracker. It then asks the captured activity for the
 * captured permissions under the captured request code, the same two steps as the direct path.
 */
package app.ui.helpers;

import android.app.Activity;
import android.content.DialogInterface;

import app.dispatch.MainController;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionRequestClickListener implements DialogInterface.OnClickListener {
    public final PermissionManager manager;
    /**
     * A strong reference held for as long as the dialog keeps this listener, unlike the manager's
     * weak one.
     */
    public final MainController activity;
    public final int requestCode;
    public final String[] permissions;

    public PermissionRequestClickListener(PermissionManager permissionManager, MainController mainController, int requestCode, String[] permissions) {
        this.manager = permissionManager;
        this.activity = mainController;
        this.requestCode = requestCode;
        this.permissions = permissions;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        PermissionManager permissionManager = this.manager;
        Intrinsics.checkNotNullParameter(permissionManager, "this$0");
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "$activity");
        String[] permissions = this.permissions;
        Intrinsics.checkNotNullParameter(permissions, "$permissions");
        // The tracker runs before the request, in the same order as in showPermissionRequest.
        permissionManager.permissionTracker.invoke();
        activity.requestPermissions(permissions, this.requestCode);
    }
}
