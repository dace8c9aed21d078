/*
 * Coroutine body that moves a video into the locked folder and, on success, tells the user and
 * closes both dialogs. It receives the confirmation dialog from LockConfirmClickListener so that
 * this dialog and the preview fragment can be dismissed together. The move result alone decides
 * whether anything after it runs.
 */
package app.videos.dialogs;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import app.common.AppUtils;
import com.quadelix.backgroundvideorecorder.R;

import java.io.File;

import app.storage.StorageUtils;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
public final class LockFileTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The confirmation dialog whose OK button started this task.
     */
    public final DialogInterface dialog;
    /**
     * Recording folder root, given to moveToLockedFolder together with the source file.
     */
    public final File file;
    public final VideoPreviewDialog fragment;
    public final String filePath;

    public LockFileTask(String filePath, File file, VideoPreviewDialog videoPreviewDialog, DialogInterface dialogInterface, Continuation continuation) {
        super(2, continuation);
        this.filePath = filePath;
        this.file = file;
        this.fragment = videoPreviewDialog;
        this.dialog = dialogInterface;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LockFileTask(this.filePath, this.file, this.fragment, this.dialog, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LockFileTask lockFileTask = (LockFileTask) create(obj, (Continuation) obj2);
        Object unit = Unit.INSTANCE;
        lockFileTask.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        ResultKt.throwOnFailure(object);

        File fileSource = new File(this.filePath);
        File folder = this.file;
        VideoPreviewDialog videoPreviewDialog = this.fragment;

        // getContext() is re-read and null-checked before the message is built. This first value
        // goes to moveToLockedFolder as it is.
        Context context = videoPreviewDialog.getContext();

        // On failure nothing happens: no message and no dismiss.
        if (StorageUtils.moveToLockedFolder(fileSource, folder, context)) {
            Context ctx = videoPreviewDialog.getContext();
            if (ctx != null) {
                String message = ctx.getString(R.string.videos_file_was_locked_text);
                Intrinsics.checkNotNullExpressionValue(message, "context.getString(msgRes)");
                Handler uiHandler = new Handler(Looper.getMainLooper());
                // The toast is sent with a main-looper Handler and only while the fragment still
                // has a context; the dismissals below run either way.
                AppUtils.showToast(1, 0, ctx, message, uiHandler);
            }
            // Closes the confirmation first and then the preview fragment, so neither stays on
            // screen after the file has moved.
            this.dialog.dismiss();
            videoPreviewDialog.dismiss();
        }

        return Unit.INSTANCE;
    }
}
