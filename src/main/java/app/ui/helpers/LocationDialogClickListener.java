/*
 * Dialog button listener that resumes a permission request with the values captured when the
 * dialog was built.
 */
package app.ui.helpers;

import android.content.DialogInterface;

/**
 * OK handler of the location explanation dialog: goes on to the permission request with the same
 * arguments, past the explanation.
 */
public final class LocationDialogClickListener implements DialogInterface.OnClickListener {
    public final PermissionManager manager;
    public final String[] permissions;
    public final int requestCode;
    public final int titleRes;
    public final String message;

    public LocationDialogClickListener(PermissionManager permissionManager, String[] permissions, int requestCode, int titleRes, String message) {
        this.manager = permissionManager;
        this.permissions = permissions;
        this.requestCode = requestCode;
        this.titleRes = titleRes;
        this.message = message;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The clicked button is ignored, so any button wired to this listener continues the
        // request. The last two arguments are always false and 0, and the rest are the captured
        // values unchanged.
        PermissionManager.showPermissionRequest(this.manager, this.permissions, this.requestCode, this.titleRes, this.message, false, 0);
    }
}
