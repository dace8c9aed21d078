/*
 * Drives runtime permission requests for a MainController held weakly. Callers go through
 * requestPermissions or requestStoragePermission into showPermissionRequest. That method either
 * shows a location explanation dialog, requests at once when no rationale is needed, or shows a
 * rationale dialog whose OK button makes the request. permissionTracker is invoked just before
 * each actual request. The showing dialog is kept in locationDialog or storageDialog until a
 * ResetOnDismissListener clears it on dismiss.
 */
package app.ui.helpers;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;

import app.common.DialogBuilder;
import com.quadelix.backgroundvideorecorder.R;

import app.dispatch.DialogParams;
import app.dispatch.MainController;
import app.dispatch.PromptDialog;
import app.settings.AppSettings;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import ui.dialog.ErrorDialogFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class PermissionManager {
    /**
     * On API 33 and up this is the media video read permission; below that it is write access to
     * external storage.
     */
    public static final String STORAGE_PERMISSION;
    public static final String READ_STORAGE_PERMISSION;
    /**
     * Audio recording plus the storage permission chosen above.
     */
    public static final String[] REQUIRED_PERMISSIONS;
    public PromptDialog locationDialog;
    public PromptDialog storageDialog;
    public final Context appContext;
    /**
     * Holds a MainController; the cast in showPermissionRequest relies on that.
     */
    public final WeakReference activityRef;
    public final AppSettings prefsManager;
    /**
     * Invoked with no arguments just before every requestPermissions call, both on the direct path
     * and from the rationale dialog's OK button.
     */
    public final Function0 permissionTracker;

    static {
        String readPermission;
        STORAGE_PERMISSION = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? "android.permission.READ_MEDIA_VIDEO" : "android.permission.WRITE_EXTERNAL_STORAGE";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            readPermission = "android.permission.READ_MEDIA_VIDEO";
        } else {
            readPermission = "android.permission.READ_EXTERNAL_STORAGE";
        }
        READ_STORAGE_PERMISSION = readPermission;
        REQUIRED_PERMISSIONS = new String[]{"android.permission.RECORD_AUDIO", STORAGE_PERMISSION};
    }

    // The photos permission that requestStoragePermission adds on API 33+.
    public static final String extraStoragePermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? "android.permission.READ_MEDIA_IMAGES" : READ_STORAGE_PERMISSION;

    /**
     * The weak reference itself is not null-checked, so callers must pass a non-null WeakReference
     * even if its referent may later be cleared.
     */
    public PermissionManager(Context context, WeakReference weakReference, AppSettings appSettings, Function0 recActionTask) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appSettings, "prefsManager");
        this.appContext = context;
        this.activityRef = weakReference;
        this.prefsManager = appSettings;
        this.permissionTracker = recActionTask;
    }

    /**
     * Asks for the permissions with the title and message resources. The mask 32 leaves
     * showLocationDialog false, so this never shows the location dialog.
     */
    public static void requestPermissions(PermissionManager permissionManager, String[] permissions, int requestCode, int titleRes, int messageRes) {
        // The message resource is resolved here because showPermissionRequest takes message text,
        // not a resource id.
        String string = permissionManager.appContext.getString(messageRes);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(msg)");
        showPermissionRequest(permissionManager, permissions, requestCode, titleRes, string, false, 32);
    }

    /**
     * Bit 16 of mask forces showLocationDialog to false. If the activity has been collected,
     * nothing is shown or requested.
     */
    public static void showPermissionRequest(PermissionManager permissionManager, String[] permissions, int requestCode, int titleRes, String message, boolean showLocationDialog, int mask) {
        PromptDialog dialog;
        if ((mask & 16) != 0) {
            showLocationDialog = false;
        }
        WeakReference weakReference = permissionManager.activityRef;
        MainController mainController = (MainController) weakReference.get();
        if (mainController == null) {
            return;
        }
        if (ArraysKt.contains(permissions, "android.permission.CAMERA")) {
            // The orientation is locked whenever the camera is among the requested permissions.
            mainController.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        }
        Context context = permissionManager.appContext;
        // The OK button goes to LocationDialogClickListener, which receives all the original
        // request arguments.
        if (showLocationDialog) {
            DialogBuilder builder = new DialogBuilder(context);
            ((DialogParams) builder.params).iconId = R.drawable.ic_baseline_location_on_24;
            builder.setTitle(R.string.permission_location_dlg_title);
            builder.setMessage(R.string.permission_location_dlg_explanation_msg);
            builder.setPositiveButton(android.R.string.ok, new LocationDialogClickListener(permissionManager, permissions, requestCode, titleRes, message));
            Object params = builder.params;
            ((DialogParams) params).cancelable = false;
            ((DialogParams) params).onDismissListener = new ResetOnDismissListener(0, permissionManager);
            dialog = builder.create();
            permissionManager.locationDialog = dialog;
        } else {
            // A visible error dialog is dismissed first so it does not sit over the permission
            // prompt.
            ErrorDialogFragment errorDialogFragment = (ErrorDialogFragment) mainController.getSupportFragmentManager().findFragmentByTag(ErrorDialogFragment.TAG);
            if (errorDialogFragment != null && errorDialogFragment.isAdded()) {
                errorDialogFragment.dismiss();
            }
            // index is reused as a flag: 1 if any permission needs a rationale, else 0. An empty
            // array gives 0.
            int length = permissions.length;
            int index = 0;
            while (true) {
                if (index < length) {
                    if (mainController.shouldShowRequestPermissionRationale(permissions[index])) {
                        index = 1;
                        break;
                    }
                    index++;
                } else {
                    index = 0;
                    break;
                }
            }
            // No rationale is needed, so the request is made at once, with the tracker run first.
            if (index == 0) {
                permissionManager.permissionTracker.invoke();
                mainController.requestPermissions(permissions, requestCode);
                return;
            }
            // The rationale dialog has the title titleRes and the message. Only its OK button leads
            // to the request.
            DialogBuilder builder2 = new DialogBuilder(context);
            builder2.setTitle(titleRes);
            ((DialogParams) builder2.params).message = message;
            builder2.setPositiveButton(android.R.string.ok, new PermissionRequestClickListener(permissionManager, mainController, requestCode, permissions));
            Object params2 = builder2.params;
            ((DialogParams) params2).cancelable = false;
            ((DialogParams) params2).onDismissListener = new ResetOnDismissListener(1, permissionManager);
            dialog = builder2.create();
            permissionManager.storageDialog = dialog;
        }
        // Reached only by the two dialog paths; the direct request has already returned.
        dialog.show();
    }

    /**
     * Example: on API 33+ the request covers READ_MEDIA_VIDEO plus READ_MEDIA_IMAGES, and below 33
     * only WRITE_EXTERNAL_STORAGE.
     */
    public final void requestStoragePermission(int requestCode) {
        String[] permissions = {STORAGE_PERMISSION};
        // The list is copied into an ArrayList because the list from Arrays.asList is fixed-size
        // and cannot take the extra entry.
        ArrayList<String> arrayList = new ArrayList<>(java.util.Arrays.asList(permissions));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayList.add("android.permission.READ_MEDIA_IMAGES");
        }
        requestPermissions(this, (String[]) arrayList.toArray(new String[0]), requestCode, R.string.permission_storage_dlg_title, R.string.permission_storage_dlg_msg);
    }
}
