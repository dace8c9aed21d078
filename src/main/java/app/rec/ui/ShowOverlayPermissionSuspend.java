/*
 * Coroutine body that shows a dialog about the system alert window setting. OK is wired to
 * RecDialogClickListener with action 4, which opens the overlay settings screen; Cancel has no
 * listener. create copies the activity into a new instance, and invoke runs it at once with Unit.
 */
package app.rec.ui;

import app.common.DialogBuilder;
import com.quadelix.backgroundvideorecorder.R;
import com.quadelix.backgroundvideorecorder.ui.rec.RecActivity;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShowOverlayPermissionSuspend extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final RecActivity activity;

    public ShowOverlayPermissionSuspend(RecActivity recActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = recActivity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ShowOverlayPermissionSuspend(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ShowOverlayPermissionSuspend) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        RecActivity recActivity = this.activity;
        // A new dialog is built on every run, and unlike the message dialogs, nothing here checks
        // for one already showing.
        DialogBuilder builder = new DialogBuilder(recActivity);
        builder.setTitle(R.string.prefs_system_alert_window_text);
        builder.setMessage(R.string.prefs_system_alert_window_sum_text);
        builder.setPositiveButton(android.R.string.ok, new RecDialogClickListener(recActivity, 4));
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.create().show();
        return Unit.INSTANCE;
    }
}
