/*
 * Coroutine body that deletes a batch of files through the view model, prunes their emptied parent
 * folders, then starts RequestDeleteTask. create stores the scope, and invoke builds a fresh
 * instance for each run. invokeSuspend does the work without suspending, so every delete and
 * folder check finishes before the follow-up is launched. It shares deleteFilesQueue and
 * fileObserver with the view model.
 */
package app.videos;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.ResultKt;
import android.os.FileObserver;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
/**
 * Deletes the given files, then removes emptied parent folders, then launches RequestDeleteTask in
 * the same scope.
 */
public final class DeleteFilesTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only on the copy made by create; invokeSuspend casts it to CoroutineScope.
     */
    public Object scope;

    public final VideoListViewModel viewModel;

    /**
     * A raw list that is read as File entries, so an element that is not a File fails with
     * ClassCastException in the loop.
     */
    public final List files;

    public DeleteFilesTask(VideoListViewModel videoListViewModel, List list, Continuation continuation) {
        super(2, continuation);
        this.viewModel = videoListViewModel;
        this.files = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        DeleteFilesTask deleteFilesTask = new DeleteFilesTask(this.viewModel, this.files, continuation);
        // scope keeps the scope so invokeSuspend can launch the follow-up task in it.
        deleteFilesTask.scope = obj;
        return deleteFilesTask;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call gets a new instance bound to that scope and continuation, so this instance's
        // fields are never shared between runs.
        return ((DeleteFilesTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override 
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, before any file is touched.
        ResultKt.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        VideoListViewModel videoListViewModel = this.viewModel;
        // deleteFilesQueue is reset first so RequestDeleteTask sees only entries from this run.
        videoListViewModel.deleteFilesQueue.clear();
        FileObserver fileObserver = videoListViewModel.fileObserver;
        if (fileObserver != null) {
            // The observer is stopped so each deletion does not trigger a reload. A new one is
            // created on the next folder load.
            fileObserver.stopWatching();
            videoListViewModel.fileObserver = null;
        }
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        for (File file : (List<File>) this.files) {
            // Type 2 adds each deleted file's parent to the LinkedHashSet. Duplicates collapse and
            // first-seen order is kept.
            videoListViewModel.deleteRecursive(file, new FolderChangeHandler(2, linkedHashSet));
        }
        Iterator it = linkedHashSet.iterator();
        while (it.hasNext()) {
            // Parents are checked only after every delete has run, so a folder is not tested while
            // it still holds files from this batch.
            videoListViewModel.deleteEmptyDir((File) it.next());
        }
        // launch does not wait, so this body returns Unit while RequestDeleteTask may still be
        // pending.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RequestDeleteTask(videoListViewModel, null));
        return Unit.INSTANCE;
    }
}
