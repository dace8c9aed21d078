/*
 * Opens the preview dialog for one file from a coroutine. invokeSuspend() puts four values in the
 * dialog's argument Bundle: the file's name as the title, an empty message, the file's absolute
 * path, and the absolute path of the view model's outputDir. It then shows the dialog under the
 * tag from the dialog's companion. VideoEventHandler starts this task with launchWhenStarted for
 * files that are not directories.
 */
package app.videos;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import android.os.Bundle;

import com.quadelix.backgroundvideorecorder.ui.videos.VideosActivity;

import java.io.File;

import app.ui.helpers.RecorderServiceLauncher;
import app.videos.dialogs.VideoPreviewDialog;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
public final class ShowFileDetailsTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final File file;

    public final VideosActivity activity;

    public ShowFileDetailsTask(File file, VideosActivity videosActivity, Continuation continuation) {
        super(2, continuation);
        this.file = file;
        this.activity = videosActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowFileDetailsTask(this.file, this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowFileDetailsTask) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override 
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // The companion is used only for the fragment tag passed to show().
        RecorderServiceLauncher videoPreviewDialog = VideoPreviewDialog.Companion;
        File file = this.file;
        String str = file.getName();
        Intrinsics.checkNotNullExpressionValue(str, "file.name");
        String str2 = file.getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(str2, "file.absolutePath");
        VideosActivity videosActivity = this.activity;
        // outputDir is read from the activity's view model when the task runs, so the dialog gets
        // its current value.
        String str3 = videosActivity.getViewModel().outputDir.getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(str3, "viewModel.rootFolder.absolutePath");
        VideoPreviewDialog videoPreviewDialog2 = new VideoPreviewDialog();
        Bundle bundle = new Bundle();
        bundle.putString(VideoPreviewDialog.ARG_TITLE_KEY, str);
        // The message is set to an empty string rather than left out, so a reader of this key gets
        // a non-null value.
        bundle.putString(VideoPreviewDialog.ARG_MESSAGE_KEY, "");
        bundle.putString(VideoPreviewDialog.ARG_FILEPATH_KEY, str2);
        bundle.putString(VideoPreviewDialog.ARG_REC_FOLDER_ROOT_PATH_KEY, str3);
        videoPreviewDialog2.setArguments(bundle);
        videoPreviewDialog2.show(videosActivity.getSupportFragmentManager(), videoPreviewDialog.getTag());
        return Unit.INSTANCE;
    }
}
