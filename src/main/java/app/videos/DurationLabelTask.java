package app.videos;

import android.content.Context;

import app.storage.StorageUtils;
import async.Resumable;
import core.Thumbnail;
import functions.FileDataSource;
import runtime.RuntimeChecks;
import suspend.SuspendBlock;
import tasks.TaskScope;

/**
 * Computes the size of the active folder and posts the formatted text to resultsLive.
 */
public final class DurationLabelTask extends SuspendBlock implements FileDataSource {
    public final VideoListViewModel viewModel;

    public DurationLabelTask(VideoListViewModel videoListViewModel, Resumable continuation) {
        super(2, continuation);
        this.viewModel = videoListViewModel;
    }

    @Override
    public final Resumable create(Object obj, Resumable continuation) {
        return new DurationLabelTask(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DurationLabelTask) create((TaskScope) obj, (Resumable) obj2)).invokeSuspend(Thumbnail.INSTANCE);
    }

    @Override 
    public final Object invokeSuspend(Object result) {
        RuntimeChecks.throwOnFailure(result);
        VideoListViewModel videoListViewModel = this.viewModel;
        Context applicationContext = videoListViewModel.app.getApplicationContext();
        RuntimeChecks.checkNotNullExpressionValue("app.applicationContext", applicationContext);
        // activeDir is read when the task runs, not when it was launched. The pair's first value
        // is the size in bytes.
        long longValue = ((Number) StorageUtils.getFolderSize(applicationContext, videoListViewModel.activeDir, true).getFirst()).longValue();
        // -1 means the size could not be determined, and the previous label is left in place.
        if (longValue != -1) {
            Context applicationContext2 = videoListViewModel.app.getApplicationContext();
            RuntimeChecks.checkNotNullExpressionValue("app.applicationContext", applicationContext2);
            videoListViewModel.resultsLive.i(StorageUtils.formatFileSize2(applicationContext2, longValue));
        }
        return Thumbnail.INSTANCE;
    }
}
