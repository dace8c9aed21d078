package app.ui.helpers;

import android.content.Context;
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

/**
 * The activity is held only weakly. The open prompt stays in locationDialog or storageDialog until
 * ResetOnDismissListener clears it.
 */
public final class PermissionManager {
    public static final String STORAGE_PERMISSION;
    public static final String READ_STORAGE_PERMISSION;
    public static final String[] REQUIRED_PERMISSIONS;
    public PromptDialog locationDialog;
    public PromptDialog storageDialog;
    public final Context appContext;
    public final WeakReference activityRef;
    public final AppSettings prefsManager;
    public final Function0 permissionTracker;

    static {
        String str;
        // From API 33 the broad storage permissions give way to media ones, so both constants are
        // READ_MEDIA_VIDEO there.
        STORAGE_PERMISSION = Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_VIDEO" : "android.permission.WRITE_EXTERNAL_STORAGE";
        if (Build.VERSION.SDK_INT >= 33) {
            str = "android.permission.READ_MEDIA_VIDEO";
        } else {
            str = "android.permission.READ_EXTERNAL_STORAGE";
        }
        READ_STORAGE_PERMISSION = str;
        REQUIRED_PERMISSIONS = new String[]{"android.permission.RECORD_AUDIO", STORAGE_PERMISSION};
    }

    // The names that callers use for the constants above; the extra one is the photos permission
    // that requestStoragePermission adds on API 33+.
    public static final String storagePermission = STORAGE_PERMISSION;
    public static final String PERMISSION_WORKAROUND_CROP = STORAGE_PERMISSION;
    public static final String readStoragePermission = READ_STORAGE_PERMISSION;
    public static final String extraStoragePermission = Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_IMAGES" : READ_STORAGE_PERMISSION;

    public PermissionManager(Context context, WeakReference weakReference, AppSettings appSettings, Function0 recActionTask) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appSettings, "prefsManager");
        this.appContext = context;
        this.activityRef = weakReference;
        this.prefsManager = appSettings;
        this.permissionTracker = recActionTask;
    }

    /**
     * i is the request code, i2 the title resource and i3 the message resource. The mask 32 leaves
     * z false, so this never shows the location dialog.
     */
    public static void requestPermissions(PermissionManager permissionManager, String[] strArr, int i, int i2, int i3) {
        String string = permissionManager.appContext.getString(i3);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(msg)");
        showPermissionRequest(permissionManager, strArr, i, i2, string, false, 32);
    }

    /**
     * Bit 16 of i3 forces z to false. If the activity has been collected, nothing is shown or
     * requested.
     */
    public static void showPermissionRequest(PermissionManager permissionManager, String[] strArr, int i, int i2, String str, boolean z, int i3) {
        PromptDialog alertDialogCreate;
        if ((i3 & 16) != 0) {
            z = false;
        }
        WeakReference weakReference = permissionManager.activityRef;
        MainController mainController = (MainController) weakReference.get();
        if (mainController == null) {
            return;
        }
        if (ArraysKt.contains(strArr, "android.permission.CAMERA")) {
            // 14 is SCREEN_ORIENTATION_LOCKED. The orientation is locked whenever the camera is
            // among the requested permissions.
            mainController.setRequestedOrientation(14);
        }
        Context context = permissionManager.appContext;
        if (z) {
            DialogBuilder builder = new DialogBuilder(context);
            ((DialogParams) builder.params).iconId = R.drawable.ic_baseline_location_on_24;
            builder.setTitle(R.string.permission_location_dlg_title);
            builder.setMessage(R.string.permission_location_dlg_explanation_msg);
            // The OK listener gets the same arguments. With cancelable false, OK is the only way
            // to close the dialog.
            builder.setPositiveButton(android.R.string.ok, new LocationDialogClickListener(permissionManager, strArr, i, i2, str));
            Object params = builder.params;
            ((DialogParams) params).cancelable = false;
            ((DialogParams) params).onDismissListener = new ResetOnDismissListener(0, permissionManager);
            alertDialogCreate = builder.create();
            permissionManager.locationDialog = alertDialogCreate;
        } else {
            // A showing ErrorDialogFragment is dismissed before any prompt or request.
            ErrorDialogFragment errorDialogFragment = (ErrorDialogFragment) mainController.getSupportFragmentManager().findFragmentByTag(ErrorDialogFragment.TAG);
            if (errorDialogFragment != null && errorDialogFragment.isAdded()) {
                errorDialogFragment.dismiss();
            }
            // i4 is reused as a flag: 1 if any permission needs a rationale, else 0. An empty
            // array gives 0.
            int length = strArr.length;
            int i4 = 0;
            while (true) {
                if (i4 < length) {
                    if (mainController.shouldShowRequestPermissionRationale(strArr[i4])) {
                        i4 = 1;
                        break;
                    }
                    i4++;
                } else {
                    i4 = 0;
                    break;
                }
            }
            // With no rationale needed, the request goes out directly with no dialog, the tracker
            // action first.
            if (i4 == 0) {
                permissionManager.permissionTracker.invoke();
                mainController.requestPermissions(strArr, i);
                return;
            }
            // The rationale dialog has title i2 and message str. Only its OK button leads to the
            // request.
            DialogBuilder builder2 = new DialogBuilder(context);
            builder2.setTitle(i2);
            ((DialogParams) builder2.params).message = str;
            builder2.setPositiveButton(android.R.string.ok, new PermissionRequestClickListener(permissionManager, mainController, i, strArr));
            Object params2 = builder2.params;
            ((DialogParams) params2).cancelable = false;
            ((DialogParams) params2).onDismissListener = new ResetOnDismissListener(1, permissionManager);
            alertDialogCreate = builder2.create();
            permissionManager.storageDialog = alertDialogCreate;
        }
        alertDialogCreate.show();
    }

    public final void requestStoragePermission(int i) {
        String[] strArr = {STORAGE_PERMISSION};
        ArrayList<String> arrayList = new ArrayList<>(java.util.Arrays.asList(strArr));
        // On API 33+ READ_MEDIA_IMAGES is asked for alongside READ_MEDIA_VIDEO.
        if (Build.VERSION.SDK_INT >= 33) {
            arrayList.add("android.permission.READ_MEDIA_IMAGES");
        }
        requestPermissions(this, (String[]) arrayList.toArray(new String[0]), i, R.string.permission_storage_dlg_title, R.string.permission_storage_dlg_msg);
    }
}
