/*
 * Coroutine body that shows the confirmation dialog for the preview's lock button. Pressing OK
 * hands the path, the recording folder and the fragment to LockConfirmClickListener, which starts
 * the actual lock. Cancel has no listener and only closes the dialog.
 */
package app.videos.dialogs;

import kotlin.ResultKt;
import app.common.DialogBuilder;
import com.quadelix.backgroundvideorecorder.R;

import java.io.File;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
public final class LockDialogTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VideoPreviewDialog fragment;
    public final String filePath;
    /**
     * Recording folder root, not the video; the video is identified only by filePath.
     */
    public final File file;

    public LockDialogTask(VideoPreviewDialog videoPreviewDialog, String filePath, File file, Continuation continuation) {
        super(2, continuation);
        this.fragment = videoPreviewDialog;
        this.filePath = filePath;
        this.file = file;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LockDialogTask(this.fragment, this.filePath, this.file, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LockDialogTask lockDialogTask = (LockDialogTask) create(obj, (Continuation) obj2);
        Object unit = Unit.INSTANCE;
        lockDialogTask.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        VideoPreviewDialog videoPreviewDialog = this.fragment;
        String filePath = this.filePath;
        File file = this.file;
        // requireContext throws IllegalStateException if the fragment is no longer attached when
        // the coroutine runs.
        DialogBuilder builder = new DialogBuilder(videoPreviewDialog.requireContext());
        builder.setMessage(R.string.videos_file_action_lock_dlg_title);
        builder.setPositiveButton(android.R.string.ok, new LockConfirmClickListener(videoPreviewDialog, filePath, file));
        builder.setNegativeButton(android.R.string.cancel, null);
        // Only shows the dialog: nothing waits for the answer, and the body returns right after.
        builder.show();
        return Unit.INSTANCE;
    }
}
