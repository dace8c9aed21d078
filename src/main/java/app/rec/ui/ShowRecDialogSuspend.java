/*
 * Coroutine body that shows a message dialog through the fragment manager under
 * ErrorDialogFragment.TAG, unless a fragment with that tag is already attached. The dialog comes
 * from RecorderServiceLauncher.buildMessageEvent, given the title, the message and the four flags
 * in the order they are stored. invoke builds a fresh instance through create and runs it at once
 * with Unit.
 */
package app.rec.ui;

import com.quadelix.backgroundvideorecorder.ui.rec.RecActivity;

import app.ui.helpers.RecorderServiceLauncher;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ui.dialog.ErrorDialogFragment;

/**
 * Shows a message dialog with a title, a message and four behaviour flags. create() copies every flag
 * into each new instance.
 */
public final class ShowRecDialogSuspend extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final RecActivity activity;
    public final String title;
    public final String message;
    /**
     * The four flags are passed on unchanged and in this order; buildMessageEvent decides what
     * each one does.
     */
    public final boolean cancelable;
    public final boolean showNegative;
    public final boolean showPositive;
    public final boolean dismissOnTouch;

    public ShowRecDialogSuspend(RecActivity recActivity, String title, String message, boolean cancelable, boolean showNegative, boolean showPositive, boolean dismissOnTouch, Continuation continuation) {
        super(2, continuation);
        this.activity = recActivity;
        this.title = title;
        this.message = message;
        this.cancelable = cancelable;
        this.showNegative = showNegative;
        this.showPositive = showPositive;
        this.dismissOnTouch = dismissOnTouch;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ShowRecDialogSuspend(this.activity, this.title, this.message, this.cancelable, this.showNegative, this.showPositive, this.dismissOnTouch, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ShowRecDialogSuspend) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        RecActivity recActivity = this.activity;
        // The lookup is by tag, so a dialog shown by ShowStoragePermissionSuspend under the same
        // tag also blocks this one.
        ErrorDialogFragment errorDialogFragment = (ErrorDialogFragment) recActivity.getSupportFragmentManager().findFragmentByTag(ErrorDialogFragment.TAG);
        // show the dialog only if it is not already shown
        if (errorDialogFragment == null || !errorDialogFragment.isAdded()) {
            // When the show is skipped, this title and message are dropped, not queued, and the
            // dialog already attached stays as it is.
            RecorderServiceLauncher.buildMessageEvent(this.title, this.message, this.cancelable, this.showNegative, this.showPositive, this.dismissOnTouch).show(recActivity.getSupportFragmentManager(), ErrorDialogFragment.TAG);
        }
        return Unit.INSTANCE;
    }
}
