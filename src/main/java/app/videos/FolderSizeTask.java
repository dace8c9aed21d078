/*
 * Coroutine body that measures the view model's active folder through StorageUtils and posts a
 * readable size to folderSize. create ignores the scope argument, and invoke builds a fresh
 * instance and runs the body without suspending.
 */
package app.videos;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import android.content.Context;

import app.storage.StorageUtils;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
/**
 * Computes the size of the active folder and posts the formatted text to folderSize.
 */
public final class FolderSizeTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VideoListViewModel viewModel;

    public FolderSizeTask(VideoListViewModel videoListViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = videoListViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FolderSizeTask(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to CoroutineScope only to fit create's signature, and the
        // body starts with Unit as its result.
        return ((FolderSizeTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override 
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        VideoListViewModel videoListViewModel = this.viewModel;
        // checkNotNullExpressionValue throws a NullPointerException naming the expression if the
        // application context is null.
        Context applicationContext = videoListViewModel.app.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "app.applicationContext");
        // activeDir is read when the task runs, not when it was launched. The pair's first value
        // is the size in bytes.
        long longValue = ((Number) StorageUtils.getFolderSize(applicationContext, videoListViewModel.activeDir, true).getFirst()).longValue();
        // -1 means the size could not be determined, and the previous label is left in place.
        if (longValue != -1) {
            Context applicationContext2 = videoListViewModel.app.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext2, "app.applicationContext");
            // postValue accepts calls from a background thread. If several posts land before the
            // main thread runs, observers see only the last text.
            videoListViewModel.folderSize.postValue(StorageUtils.formatBytes(applicationContext2, longValue));
        }
        // Unit is returned whether or not a value was posted.
        return Unit.INSTANCE;
    }
}
