/*
 * Coroutine body launched when the preview image is tapped. It always dismisses the fragment, even
 * when no listener is attached and nothing is opened.
 */
package app.videos.dialogs;

import kotlin.ResultKt;
import com.quadelix.backgroundvideorecorder.ui.videos.VideosActivity;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
/**
 * Task that asks the host activity to open the video and then dismisses the preview dialog.
 */
public final class WatchFileTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VideoPreviewDialog fragment;
    public final String filePath;

    public WatchFileTask(VideoPreviewDialog videoPreviewDialog, String filePath, Continuation continuation) {
        super(2, continuation);
        this.fragment = videoPreviewDialog;
        this.filePath = filePath;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new WatchFileTask(this.fragment, this.filePath, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        WatchFileTask watchFileTask = (WatchFileTask) create(obj, (Continuation) obj2);
        Object unit = Unit.INSTANCE;
        watchFileTask.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows any failure handed in by the coroutine machinery before the activity is
        // touched.
        ResultKt.throwOnFailure(obj);
        VideoPreviewDialog videoPreviewDialog = this.fragment;
        PreviewInteractionListener previewListener = videoPreviewDialog.interactionListener;
        // The listener is cast straight to VideosActivity, so a host of another type fails with
        // ClassCastException.
        if (previewListener != null) {
            ((VideosActivity) previewListener).openVideoFile(this.filePath);
        }
        videoPreviewDialog.dismiss();
        return Unit.INSTANCE;
    }
}
