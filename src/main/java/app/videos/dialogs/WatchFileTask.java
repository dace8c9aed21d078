package app.videos.dialogs;

import com.quadelix.backgroundvideorecorder.ui.videos.VideosActivity;

import coroutines.TaskScope;
import functions.FileDataSource;
import lang.Thumbnail;
import ja.d_2;

/**
 * Task that asks the host activity to open the video and then calls a0 on the preview dialog.
 */
public final class WatchFileTask extends la.h_2 implements FileDataSource {
    public final VideoPreviewDialog fragment;
    public final String filePath;

    public WatchFileTask(VideoPreviewDialog videoPreviewDialog, String str, d_2 continuation) {
        super(2, continuation);
        this.fragment = videoPreviewDialog;
        this.filePath = str;
    }

    /**
     * Each call gets a fresh task bound to the given continuation, and invoke runs its work on
     * that new instance.
     */
    @Override
    public final d_2 a(Object obj, d_2 continuation) {
        return new WatchFileTask(this.fragment, this.filePath, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        WatchFileTask watchFileTask = (WatchFileTask) a(obj, la.h_2.continuation((kotlin.coroutines.Continuation) obj2));
        Object thumbnail = Thumbnail.INSTANCE;
        watchFileTask.i(thumbnail);
        return thumbnail;
    }

    @Override
    public final Object i(Object obj) {
        k6.a_2.F(obj);
        VideoPreviewDialog videoPreviewDialog = this.fragment;
        PreviewInteractionListener previewListener = videoPreviewDialog.interactionListener;
        if (previewListener != null) {
            ((VideosActivity) previewListener).openVideoFile(this.filePath);
        }
        // This runs whether or not a listener is attached, so a Watch click never leaves it
        // skipped.
        videoPreviewDialog.a0(false, false);
        return Thumbnail.INSTANCE;
    }
}
