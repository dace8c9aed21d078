/*
 * Loads one folder into the video list state and rewires the folder watcher and the size job
 * around it. invokeSuspend() takes one of four paths. At the output root it shows only the fixed
 * subfolders that are non-empty. For an existing directory it shows an up entry followed by the
 * filtered, sorted files. A missing folder that is not the active one is dropped from the current
 * list, and a missing active folder makes the view model reload its parent. After the first two
 * paths it sets activeDir, replaces the FolderObserver if the path changed, posts the list, and
 * launches a FolderSizeTask when storage can be read.
 */
package app.videos;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import android.content.Context;
import android.os.Build;

import androidx.lifecycle.MutableLiveData;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.ui.helpers.FolderObserver;
import app.ui.helpers.PermissionManager;
import kotlin.coroutines.Continuation;
import kotlin.collections.CollectionsKt;
import kotlin.collections.ArraysKt;
import comparators.KindComparator;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.comparisons.ComparisonsKt;
import kotlin.text.StringsKt;
import androidx.core.content.ContextCompat;
import sorting.SortModes;
import app.data.Resource;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineScope;
import androidx.lifecycle.ViewModelKt;

public final class LoadFolderTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The folder to open. It is compared with outputDir and activeDir by absolute path, so two
     * distinct File objects for the same path count as the same folder.
     */
    public final File folder;

    public final VideoListViewModel viewModel;

    /**
     * The raw sort setting. SortModes.ordinalOf turns it into an ordinal inside invokeSuspend.
     */
    public final int sortOrder;

    public LoadFolderTask(File file, VideoListViewModel videoListViewModel, int sortOrder, Continuation continuation) {
        super(2, continuation);
        this.folder = file;
        this.viewModel = videoListViewModel;
        this.sortOrder = sortOrder;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadFolderTask(this.folder, this.viewModel, this.sortOrder, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadFolderTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override 
    public final Object invokeSuspend(Object result) {
        List list;
        ResultKt.throwOnFailure(result);
        File file = this.folder;
        boolean areEqual = Intrinsics.areEqual(file.getAbsolutePath(), this.viewModel.outputDir.getAbsolutePath());
        Object unit = Unit.INSTANCE;
        VideoListViewModel videoListViewModel = this.viewModel;
        MutableLiveData mutableLiveData = videoListViewModel.listState;
        if (areEqual) {
            // At the output root, atRoot is set and the root is created if missing.
            videoListViewModel.atRoot = true;
            if (!file.exists()) {
                // mkdirs creates outputDir together with any missing parent folders.
                file.mkdirs();
            }
            // The root view is fixed to three folders: Locked, Videos and picDir. Each is kept
            // only if it exists and is non-empty.
            File[] fileArr = {new File(videoListViewModel.outputDir, "Locked"), new File(videoListViewModel.outputDir, "Videos"), videoListViewModel.picDir};
            Iterable iterable = ArraysKt.asList(fileArr);
            ArrayList data = new ArrayList();
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                File file2 = (File) next;
                boolean z = false;
                // only folders that exist and have at least one entry
                if (file2.exists()) {
                    File[] children = file2.listFiles();
                    // listFiles returns null for an unreadable path or a non-directory, and both
                    // null and an empty array leave the folder out. For example, if Locked is
                    // empty and Videos holds two files, the root list is Videos plus picDir when
                    // picDir is non-empty.
                    if (children != null && children.length != 0) {
                        z = true;
                    }
                }
                if (z) {
                    data.add(next);
                }
            }
            list = data;
        } else if (file.exists() && file.isDirectory()) {
            videoListViewModel.atRoot = false;
            File parentFile;
            // From picDir, or from a path with no parent, the up entry points to outputDir.
            if (Intrinsics.areEqual(file, videoListViewModel.picDir) || (parentFile = file.getParentFile()) == null) {
                parentFile = videoListViewModel.outputDir;
            }
            // The up entry is placed first, and only the listed files are sorted, so sorting
            // cannot move the up entry.
            ArrayList data2 = CollectionsKt.arrayListOf(new File[]{parentFile});
            int sortOrder = this.sortOrder;
            // VideoFileFilter accepts plain files only, so subfolders of a non-root folder are not
            // listed.
            File[] listFiles = file.listFiles(new VideoFileFilter(videoListViewModel));
            // When listFiles returns null, for example on an I/O error, the list becomes empty and
            // the folder shows only the up entry.
            List iterable = listFiles != null ? ArraysKt.toList(listFiles) : CollectionsKt.emptyList();
            try {
                // Sort ordinal 0 uses KindComparator(10) and falls back to natural order. Ordinal
                // 1 uses KindComparator(11) and falls back to reverse natural order. Any other ordinal
                // throws, and the outer catch leaves the list unsorted.
                int ordinalOf = SortModes.ordinalOf(sortOrder);
                if (ordinalOf != 0) {
                    if (ordinalOf != 1) {
                        throw new kotlin.NoWhenBranchMatchedException();
                    }
                    try {
                        // File's natural order compares path names, so the reverse fallback lists
                        // entries by path in descending order.
                        iterable = CollectionsKt.sortedWith(iterable, new KindComparator(11));
                    } catch (Throwable unused) {
                        iterable = CollectionsKt.sortedWith(iterable, ComparisonsKt.reverseOrder());
                    }
                } else {
                    try {
                        iterable = CollectionsKt.sortedWith(iterable, new KindComparator(10));
                    } catch (Throwable unused2) {
                        iterable = CollectionsKt.sorted(iterable);
                    }
                }
            } catch (Exception unused3) {
            }
            data2.addAll(iterable);
            list = data2;
        } else if (!Intrinsics.areEqual(file.getAbsolutePath(), videoListViewModel.activeDir.getAbsolutePath())) {
            Resource listState = (Resource) mutableLiveData.getValue();
            // If no state has been posted yet, or the state has no file list, nothing is posted.
            if (listState != null && (list = (List) listState.files) != null) {
                ArrayList arrayList = new ArrayList();
                for (Object obj2 : list) {
                    if (!Intrinsics.areEqual(((File) obj2).getAbsolutePath(), file.getAbsolutePath())) {
                        arrayList.add(obj2);
                    }
                }
                mutableLiveData.postValue(new Resource(2, arrayList, null));
            }
            // Returning here leaves activeDir, the observer and the size job unchanged.
            return unit;
        } else {
            File parentFile;
            // The active folder no longer exists. Its parent is found by the same up-entry rule
            // and reloaded, so the view moves up one level.
            if (Intrinsics.areEqual(file, videoListViewModel.picDir) || (parentFile = file.getParentFile()) == null) {
                parentFile = videoListViewModel.outputDir;
            }
            VideoListViewModel.reload(videoListViewModel, parentFile, null, 6);
            return unit;
        }
        // activeDir must be set before the observer is built, because both constructors below read
        // it.
        videoListViewModel.activeDir = file;
        try {
            FolderObserver folderObserver = videoListViewModel.fileObserver;
            // The observer is replaced only when the watched path differs, so reloading the same
            // folder keeps the running watcher.
            if (!Intrinsics.areEqual(folderObserver != null ? folderObserver.path : null, file.getAbsolutePath())) {
                FolderObserver folderObserver2 = videoListViewModel.fileObserver;
                if (folderObserver2 != null) {
                    // The old watcher is stopped before it is dropped, so it delivers no more
                    // events for the previous folder.
                    folderObserver2.stopWatching();
                    videoListViewModel.fileObserver = null;
                }
                // On API 29 (Q) and above, the File constructor is used with handler type 0. Below
                // that, the String path constructor is used with handler type 1.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    FolderObserver folderObserver3 = new FolderObserver(videoListViewModel.activeDir, new FolderChangeHandler(0, videoListViewModel));
                    videoListViewModel.fileObserver = folderObserver3;
                    folderObserver3.startWatching();
                } else {
                    String str = videoListViewModel.activeDir.getAbsolutePath();
                    Intrinsics.checkNotNullExpressionValue(str, "currentFolder.absolutePath");
                    FolderObserver folderObserver4 = new FolderObserver(str, new FolderChangeHandler(1, videoListViewModel));
                    videoListViewModel.fileObserver = folderObserver4;
                    folderObserver4.startWatching();
                }
            }
        } catch (Exception e) {
            // A failure while setting up the watcher is only logged, and the list is still posted
            // below.
            e.printStackTrace();
        }
        // postValue delivers the value on the main thread, so observers get the list whatever
        // dispatcher this block runs on.
        mutableLiveData.postValue(new Resource(2, list, null));
        Context context = videoListViewModel.app;
        // Without read-storage permission, the size job is skipped unless the active path contains
        // the package name (an app-private folder).
        if (!StringsKt.contains(videoListViewModel.activeDir.getAbsolutePath(), context.getApplicationContext().getPackageName(), false) && ContextCompat.checkSelfPermission(context.getApplicationContext(), PermissionManager.READ_STORAGE_PERMISSION) != 0) {
            return unit;
        }
        // The previous size job is cancelled before sizeJob is replaced with the new
        // one.
        Job job = videoListViewModel.sizeJob;
        if (job != null) {
            job.cancel((java.util.concurrent.CancellationException) null);
        }
        // The job runs in the view model's scope on the main dispatcher, so it is also cancelled
        // when that scope is cleared.
        videoListViewModel.sizeJob = BuildersKt.launch(ViewModelKt.getViewModelScope(videoListViewModel), Dispatchers.getMain(), CoroutineStart.DEFAULT, new FolderSizeTask(videoListViewModel, null));
        return unit;
    }
}
