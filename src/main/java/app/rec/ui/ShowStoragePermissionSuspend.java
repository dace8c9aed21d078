package app.rec.ui;

import com.quadelix.backgroundvideorecorder.R;
import com.quadelix.backgroundvideorecorder.ui.rec.RecActivity;

import app.ui.helpers.RecorderServiceLauncher;
import async.Resumable;
import common.Thumbnail;
import sources.FileDataSource;
import ui.dialog.ErrorDialogFragment;

/**
 * Coroutine step that tells the user storage permission is missing.
 */
public final class ShowStoragePermissionSuspend extends la.h_2 implements FileDataSource {
    public final RecActivity this$0;

    public ShowStoragePermissionSuspend(RecActivity recActivity, Resumable continuation) {
        super(2, continuation);
        this.this$0 = recActivity;
    }

    @Override
    public final Resumable a(Object value, Resumable continuation) {
        return new ShowStoragePermissionSuspend(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ShowStoragePermissionSuspend) a(scope, (Resumable) continuation)).i(Thumbnail.INSTANCE);
    }

    @Override
    public final Object i(Object result) {
        k6.a_2.F(result);
        RecActivity recActivity = this.this$0;
        // This dialog and ShowRecDialogSuspend share ErrorDialogFragment.TAG, so one already on
        // screen holds back the other.
        ErrorDialogFragment errorDialogFragment = (ErrorDialogFragment) recActivity.m().C(ErrorDialogFragment.TAG);
        // show the dialog only if it is not already shown
        if (errorDialogFragment == null || !errorDialogFragment.w()) {
            // The flags follow ShowRecDialogSuspend's order (cancelable, showNegative,
            // showPositive, dismissOnTouch). Only showPositive is set.
            RecorderServiceLauncher.buildMessageEvent(recActivity.getString(R.string.videos_no_storage_permission_dlg_title_text), recActivity.getString(R.string.videos_no_storage_permission_dlg_msg_text), false, false, true, false).d0(recActivity.m(), ErrorDialogFragment.TAG);
        }
        return Thumbnail.INSTANCE;
    }
}
