/*
 * Dismiss handler that drops a stored dialog reference so its owner stops pointing at a closed
 * dialog. kind picks the owner and field: 0 is PermissionManager.locationDialog, 1 is
 * PermissionManager.storageDialog, and any other value is RecActivity.activeDialog. target must
 * have the type that kind implies, or the cast in onDismiss fails.
 */
package app.ui.helpers;

import android.content.DialogInterface;

import com.quadelix.backgroundvideorecorder.ui.rec.RecActivity;

import kotlin.jvm.internal.Intrinsics;

// Clears the owner's reference to the dialog that was dismissed.
public final class ResetOnDismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    /**
     * Typed Object so one class serves both owner types; onDismiss casts it according to kind.
     */
    public final Object target;

    public ResetOnDismissListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0:
                PermissionManager permissionManager = (PermissionManager) this.target;
                Intrinsics.checkNotNullParameter(permissionManager, "this$0");
                permissionManager.locationDialog = null;
                break;
            case 1:
                PermissionManager permissionManager2 = (PermissionManager) this.target;
                Intrinsics.checkNotNullParameter(permissionManager2, "this$0");
                permissionManager2.storageDialog = null;
                break;
            default:
                RecActivity recActivity = (RecActivity) this.target;
                app.common.ScreenCompanion companion = RecActivity.Companion;
                Intrinsics.checkNotNullParameter(recActivity, "this$0");
                recActivity.activeDialog = null;
                break;
        }
    }
}
