package app.videos.dialogs;

import com.google.android.gms.internal.ads.am0;
import com.quadelix.backgroundvideorecorder.R;

import java.io.File;

import coroutines.TaskScope;
import functions.FileDataSource;
import lang.Thumbnail;
import ja.d_2;

/**
 * Task that builds and shows the lock confirmation dialog. The file is locked only if OK is
 * chosen, through LockConfirmClickListener.
 */
public final class LockDialogTask extends la.h_2 implements FileDataSource {
    public final VideoPreviewDialog fragment;
    public final String filePath;
    public final File file;

    public LockDialogTask(VideoPreviewDialog videoPreviewDialog, String str, File file, d_2 continuation) {
        super(2, continuation);
        this.fragment = videoPreviewDialog;
        this.filePath = str;
        this.file = file;
    }

    @Override
    public final d_2 a(Object obj, d_2 continuation) {
        return new LockDialogTask(this.fragment, this.filePath, this.file, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LockDialogTask lockDialogTask = (LockDialogTask) a(obj, la.h_2.continuation((kotlin.coroutines.Continuation) obj2));
        Object thumbnail = Thumbnail.INSTANCE;
        lockDialogTask.i(thumbnail);
        return thumbnail;
    }

    @Override
    public final Object i(Object obj) {
        k6.a_2.F(obj);
        VideoPreviewDialog videoPreviewDialog = this.fragment;
        String str = this.filePath;
        File file = this.file;
        am0 builder = new am0(videoPreviewDialog.U());
        builder.n(R.string.videos_file_action_lock_dlg_title);
        builder.q(android.R.string.ok, new LockConfirmClickListener(videoPreviewDialog, str, file));
        // Cancel gets no listener, so choosing it locks nothing.
        builder.p(android.R.string.cancel, null);
        builder.w();
        return Thumbnail.INSTANCE;
    }
}
