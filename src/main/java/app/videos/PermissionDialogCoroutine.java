/*
 * Shows a dialog telling the user that storage permission is missing, unless a fragment with
 * ErrorDialogFragment's tag is already added. It is a two-argument suspend lambda: create builds a
 * fresh copy bound to the same activity, invoke runs that copy's invokeSuspend once with Unit, and
 * invokeSuspend does all its work at once without suspending. The activity's support
 * FragmentManager is the shared state that decides whether a dialog already exists.
 */
package app.videos;


import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import androidx.fragment.app.FragmentManager;

import app.ui.helpers.RecorderServiceLauncher;

import com.quadelix.backgroundvideorecorder.R;
import com.quadelix.backgroundvideorecorder.ui.videos.VideosActivity;

import ui.dialog.ErrorDialogFragment;

/**
 * Coroutine that shows the missing storage permission dialog unless it is already added.
 */
public final class PermissionDialogCoroutine extends SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final VideosActivity activity;

    public PermissionDialogCoroutine(VideosActivity videosActivity, Continuation continuation) {
        // The arity 2 passed to the superclass matches the two parameters of Function2.
        super(2, continuation);
        this.activity = videosActivity;
    }

    /** {@inheritDoc} */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PermissionDialogCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is passed to create but the new copy ignores it; only the
        // continuation is kept.
        PermissionDialogCoroutine permissionDialogCoroutine = (PermissionDialogCoroutine) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // Whatever invokeSuspend returns is discarded, so invoke returns Unit in every case.
        permissionDialogCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows the exception if the resumed result holds a failure.
        ResultKt.throwOnFailure(result);
        VideosActivity videosActivity = this.activity;
        FragmentManager fragmentManager = videosActivity.getSupportFragmentManager();
        String tag = ErrorDialogFragment.TAG;
        androidx.fragment.app.Fragment fragment = fragmentManager.findFragmentByTag(tag);
        // Skips showing when a fragment under ErrorDialogFragment.TAG exists and is added, so
        // repeated runs do not stack copies.
        if (fragment == null || !fragment.isAdded()) {
            String title = videosActivity.getString(R.string.videos_no_storage_permission_dlg_title_text);
            String message = videosActivity.getString(R.string.videos_no_storage_permission_dlg_msg_text);
            // Throws a NullPointerException if the message string is null; the title is not
            // checked this way.
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.video…_permission_dlg_msg_text)");
            // Showing the dialog under the same tag that was looked up above is what lets the next
            // run find it and skip.
            RecorderServiceLauncher.buildMessageEvent(title, message, false, false, true, false).show(this.activity.getSupportFragmentManager(), tag);
        }
        return Unit.INSTANCE;
    }
}
