/*
 * Coroutine body that tells the user storage permission is missing. It uses the same message
 * dialog builder and ErrorDialogFragment.TAG as ShowRecDialogSuspend. The dialog is skipped while
 * a fragment with that tag is attached, so it is not stacked on a message dialog that is already
 * up.
 */
package app.rec.ui;

import com.quadelix.backgroundvideorecorder.R;
import com.quadelix.backgroundvideorecorder.ui.rec.RecActivity;

import app.ui.helpers.RecorderServiceLauncher;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ui.dialog.ErrorDialogFragment;

public final class ShowStoragePermissionSuspend extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final RecActivity activity;

    public ShowStoragePermissionSuspend(RecActivity recActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = recActivity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ShowStoragePermissionSuspend(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ShowStoragePermissionSuspend) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        RecActivity recActivity = this.activity;
        // The lookup runs on every invocation, so repeated launches while the dialog is attached
        // do nothing.
        ErrorDialogFragment errorDialogFragment = (ErrorDialogFragment) recActivity.getSupportFragmentManager().findFragmentByTag(ErrorDialogFragment.TAG);
        // show the dialog only if it is not already shown
        if (errorDialogFragment == null || !errorDialogFragment.isAdded()) {
            // In the order ShowRecDialogSuspend passes its flags, these are cancelable false,
            // showNegative false, showPositive true and dismissOnTouch false, so only the positive
            // flag is set.
            RecorderServiceLauncher.buildMessageEvent(recActivity.getString(R.string.videos_no_storage_permission_dlg_title_text), recActivity.getString(R.string.videos_no_storage_permission_dlg_msg_text), false, false, true, false).show(recActivity.getSupportFragmentManager(), ErrorDialogFragment.TAG);
        }
        return Unit.INSTANCE;
    }
}
