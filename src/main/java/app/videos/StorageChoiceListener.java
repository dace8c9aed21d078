package app.videos;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.core.os.BundleKt;

import app.ui.helpers.PermissionManager;
import app.ui.helpers.RecorderServiceLauncher;

import com.quadelix.backgroundvideorecorder.R;
import com.quadelix.backgroundvideorecorder.ui.videos.VideosActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Ref;

import ui.dialog.MessageDialogFragment;

/**
 * Listener triggered once the user confirms a new storage folder.
 */
public final class StorageChoiceListener implements DialogInterface.OnClickListener {

    /**
     * The same instance is passed to the dialog's item listener. onClick reads its element when OK is
     * pressed.
     */
    public final Ref.IntRef selection;

    /**
     * The index checked when the dialog opened, or -1 if the current folder was not among the
     * storages.
     */
    public final int checkedIndex;

    public final List storages;

    public final Context context;

    public final StorageDialogFragment owner;

    public StorageChoiceListener(
            Ref.IntRef selection,
            int checkedIndex,
            ArrayList storages,
            Context context,
            StorageDialogFragment owner) {
        this.selection = selection;
        this.checkedIndex = checkedIndex;
        this.storages = storages;
        this.context = context;
        this.owner = owner;
    }

    /** {@inheritDoc} */
    @Override
    public void onClick(DialogInterface dialogInterface, int checkedItem) {
        RecorderServiceLauncher launcher = StorageDialogFragment.Companion;

        // Pressing OK on the row that was already checked does nothing.
        if (selection.element != checkedIndex) {
            File folder = (File) storages.get(selection.element);

            // Folders whose path contains the app's package name need no storage permission.
            String folderPath = folder.getAbsolutePath();
            String packageName = context.getPackageName();
            boolean allowed = kotlin.text.StringsKt.contains(folderPath, packageName, false);

            if (!allowed) {
                String permission = PermissionManager.STORAGE_PERMISSION;
                allowed = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
            }

            if (allowed) {
                StorageListener listener = owner.listener;
                if (listener != null) {
                    // The cast assumes the listener is a VideosActivity. A null listener, cleared
                    // in onDetach(), skips the reload.
                    VideoListViewModel.reload(((VideosActivity) listener).getViewModel(), folder, folder, 2);
                }
            } else {
                // Ask for the storage permission instead of switching the folder.
                StorageListener listener = owner.listener;
                if (listener != null) {
                    VideosActivity activity = (VideosActivity) listener;
                    String requestCodeKey = MessageDialogFragment.REQUEST_CODE_ARG;
                    int requestCode = 1;
                    String title = activity.getString(R.string.permission_storage_dlg_title);
                    String message = activity.getString(R.string.permission_storage_dlg_msg);
                    // The dialog cannot be cancelled and carries request code 1 and icon 0 in its
                    // arguments.
                    MessageDialogFragment frag = new MessageDialogFragment();
                    frag.setArguments(BundleKt.bundleOf(new kotlin.Pair[] {
                            new kotlin.Pair(requestCodeKey, requestCode),
                            new kotlin.Pair(MessageDialogFragment.TITLE_ARG, title),
                            new kotlin.Pair(MessageDialogFragment.MESSAGE_ARG, message),
                            new kotlin.Pair(MessageDialogFragment.ICON_ARG, 0),
                            new kotlin.Pair(MessageDialogFragment.CANCELABLE_ARG, false)}));
                    // The companion's tag serves as the fragment tag.
                    frag.show(activity.getSupportFragmentManager(), launcher.getTag());
                }
            }
        }
    }
}
