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

    public LocationDialogClickListener(PermissionManager permissionManager, String[] strArr, int i, int i2, String str) {
        this.manager = permissionManager;
        this.permissions = strArr;
        this.requestCode = i;
        this.titleRes = i2;
        this.message = str;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        PermissionManager.showPermissionRequest(this.manager, this.permissions, this.requestCode, this.titleRes, this.message, false, 0);
    }
}
