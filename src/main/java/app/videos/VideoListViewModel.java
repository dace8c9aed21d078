/*
 * Backs a file list with LiveData states for listing, deletion and folder size. reload posts a
 * loading state, cancels the previous listing job and launches LoadFolderTask on viewModelScope
 * for activeDir or a given folder. deleteRecursive removes files by direct File access, a Storage
 * Access Framework document or a content URI. It queues files it cannot delete without URI
 * permission in deleteFilesQueue. onDeletionFinished then either removes emptied parent folders,
 * or clears the queue, drops cached thumbnails, reloads and rescans storage.
 */
package app.videos;

import android.app.Application;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.FileObserver;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.common.AppUtils;
import com.quadelix.backgroundvideorecorder.R;
import com.quadelix.backgroundvideorecorder.app.App;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.Job;
import app.ui.helpers.FolderObserver;

import app.settings.AppSettings;
import app.storage.StorageUtils;
import recording.VideoRecorder2;
import app.media.ActionTask;
import app.data.Resource;
import app.ui.helpers.ScanCompletedListener;
import app.ui.helpers.RowLabelLoader;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;

public final class VideoListViewModel extends ViewModel {
    /**
     * Listing job started by reload, kept so the next reload can cancel it before launching
     * another.
     */
    public Job pathJob;
    public Job sizeJob;
    public FolderObserver fileObserver;
    public Job deleteJob;
    /**
     * May be null; onDeletionFinished reaches the activity's thumbnail loader only when this is
     * set.
     */
    public ActivityHolder host;
    public final AppSettings prefsManager;
    public final Application app;
    public final VideoRecorder2 videoRecorder;
    public final String[] formats;
    public final MutableLiveData _listState;
    public final MutableLiveData _deleteState;
    /**
     * Root of the listing; reload may replace it, and deleteEmptyDir never removes the folder at
     * this path.
     */
    public File outputDir;
    public final File picDir;
    /**
     * Folder listed when reload's mask has bit 1 set; it starts equal to outputDir.
     */
    public File activeDir;
    public int sortOrder;
    public boolean atRoot;

    public final MutableLiveData listState;
    public final MutableLiveData deleteState;
    public final MutableLiveData _folderSize;
    public final MutableLiveData folderSize;

    /**
     * Pairs of file and content URI that deleteRecursive could not delete without permission on
     * the URI.
     */
    public final ArrayList deleteFilesQueue;

    public VideoListViewModel(AppSettings prefsManager, App app, VideoRecorder2 videoRecorder) {
        this.prefsManager = prefsManager;
        this.app = app;
        this.videoRecorder = videoRecorder;

        formats = new String[]{"mp4", "jpg"};

        _listState = new MutableLiveData();

        _deleteState = new MutableLiveData(new Resource(1, null, null));

        Context applicationContext = app.getApplicationContext();
        // The first flag passed is true when the app lacks tree URI permission for the default
        // storage folder, so the chosen folder depends on that check.
        outputDir = AppSettings.getStorageFolderWithDefaults(prefsManager, !StorageUtils.hasTreeUriPermission(applicationContext, AppSettings.getStorageFolderWithDefaults(prefsManager, false, false, 3)), false, 2);

        Context applicationContext2 = app.getApplicationContext();
        // Same permission check as for outputDir, here against the folder looked up with the
        // second flag true.
        picDir = prefsManager.getStorageFolder(!StorageUtils.hasTreeUriPermission(applicationContext2, AppSettings.getStorageFolderWithDefaults(prefsManager, false, true, 1)), true);

        activeDir = outputDir;

        sortOrder = 2;
        atRoot = true;

        // The public fields are the same objects as the underscore fields, so observers see every
        // value posted to either.
        listState = _listState;
        deleteState = _deleteState;

        _folderSize = new MutableLiveData();
        folderSize = _folderSize;

        // Mask 7 sets all three defaults: list activeDir with the stored sortOrder and leave
        // outputDir unchanged.
        reload(this, null, null, 7);

        deleteFilesQueue = new ArrayList();
    }

    /** Publishes the loading state and restarts the listing job for the given directory. */
    public static void reload(VideoListViewModel viewModel, File file, File newStartPath, int mask) {
        // Each mask bit replaces one argument with its default. Bit 1 lists activeDir, bit 2
        // uses sortOrder (otherwise sort 0), bit 4 leaves outputDir alone. Example: mask 3 with a
        // new start path lists the current directory and moves the root.
        if ((mask & 1) != 0) {
            file = viewModel.activeDir;
        }
        int sort;
        if ((mask & 2) != 0) {
            sort = viewModel.sortOrder;
        } else {
            sort = 0;
        }
        if ((mask & 4) != 0) {
            newStartPath = null;
        }
        // postValue can be called from any thread and delivers the loading state to observers on
        // the main thread.
        Resource loading = new Resource(4, null, null);
        viewModel._listState.postValue(loading);
        if (newStartPath != null) {
            // Only the root moves; with mask bit 1 the listed folder is still activeDir.
            viewModel.outputDir = newStartPath;
        }
        Job job = viewModel.pathJob;
        if (job != null) {
            // Requests cancellation of the earlier listing so an older folder or sort order does
            // not keep loading beside the new one.
            job.cancel((java.util.concurrent.CancellationException) null);
        }
        // Launched in viewModelScope, so the job is also cancelled when the ViewModel is cleared.
        viewModel.pathJob = BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadFolderTask(file, viewModel, sort, null));
    }

    @Override
    public final void onCleared() {
        FileObserver observer = fileObserver;
        if (observer != null) {
            // Stops the folder watcher so no events arrive after the ViewModel is cleared.
            observer.stopWatching();
            fileObserver = null;
        }
    }

    public final boolean deleteEmptyDir(final File file) {
        // Refuses the root folder, compared by absolute path, and any path that no longer exists.
        if (outputDir.getAbsolutePath().equals(file.getAbsolutePath()) || !file.exists()) return false;

        File[] children = file.listFiles();
        // listFiles returns null on I/O error or for a non-directory, which counts as not empty;
        // only a folder with zero entries is deleted.
        boolean isEmpty = children != null && children.length == 0;
        if (isEmpty) {
            return file.delete();
        }
        return false;
    }

    public final void deleteRecursive(File file, Function1 callback) {
        // Folders are only descended into: each child is processed but the folders themselves
        // stay, and a null listing counts as empty.
        if (file.isDirectory()) {
            File[] listFiles = file.listFiles();
            if (listFiles == null) {
                listFiles = new File[0];
            }
            for (final File subFile : listFiles) {
                deleteRecursive(subFile, callback);
            }
            return;
        }

        // First route: a plain File.delete, attempted only when the file is writable.
        boolean deleted = file.canWrite() && file.delete();

        final StorageUtils storageUtils = StorageUtils.uriResolver;

        if (!deleted) {
            Context applicationContext = app.getApplicationContext();
            // Second route: delete through the Storage Access Framework document when the file's
            // folder is writable that way.
            if (StorageUtils.canWriteSafFolder(applicationContext, file)) {
                Context applicationContext2 = app.getApplicationContext();
                deleted = StorageUtils.deleteDocumentFile(applicationContext2, file);
            }
        }

        if (deleted) {
            try {
                Context applicationContext3 = app.getApplicationContext();
                // After a file-level delete, the file's media store entry is removed too; a
                // failure here is printed and still counts as deleted.
                storageUtils.deleteMediaFile(applicationContext3, file);
            } catch (final Exception exception) {
                exception.printStackTrace();
            }
        } else {
            /* No direct access to the file: delete it through its content URI */
            boolean fileDeleted = false;
            Uri uri;
            Context applicationContext5;

            try {
                Context applicationContext4 = app.getApplicationContext();

                ActionTask actionTask = new ActionTask(this, 3, file);

                // Resolves the file's content URI, passing an ActionTask for the scan case; a null
                // URI ends the call without invoking callback.
                uri = storageUtils.getUriOrScan(applicationContext4, file, actionTask);
                if (uri == null) {
                    return;
                }

                {
                    Context applicationContext7 = app.getApplicationContext();
                    final boolean hasSafFolder = StorageUtils.hasUriPermission(applicationContext7, uri);
                    // Without permission on the URI the pair is queued and callback is not
                    // invoked.
                    if (!hasSafFolder) {
                        deleteFilesQueue.add(new Pair(file, uri));
                        return;
                    }
                }

                applicationContext5 = app.getApplicationContext();
            } catch (final Exception exception2) {
                exception2.printStackTrace();
                // Any failure while resolving the URI shows a toast naming the file path and
                // returns.
                Context applicationContext6 = app.getApplicationContext();
                String string = app.getApplicationContext().getString(R.string.ph_lined_2s, file.getPath(), app.getApplicationContext().getString(R.string.msg_no_permission_to_delete_file));
                AppUtils.showToast(1, 0, applicationContext6, string, new Handler(Looper.getMainLooper()));
                return;
            }

            try {
                // Counts as deleted only when the resolver reports at least one removed row; an
                // exception leaves fileDeleted false.
                fileDeleted = applicationContext5.getContentResolver().delete(uri, null, null) > 0;
            } catch (final Exception ex) {
            }

            deleted = fileDeleted;
        }

        if (deleted) {
            // callback gets the file only when one of the three routes removed it.
            callback.invoke(file);
        }
    }

    public final void onDeletionFinished(boolean finishedAll, final boolean onDestroy) {
        // Parent folders are tidied only when both flags are true, and the queue is kept in that
        // case. Example: queued a/x.mp4, a/y.mp4 and b/z.jpg give parents a, a, b; the set reduces
        // these to a and b, each tried once by deleteEmptyDir.
        if (finishedAll && onDestroy) {
            final ArrayList arrayList = new ArrayList();
            for (Pair entry : (ArrayList<Pair>) deleteFilesQueue) {
                final File parentFile = ((File) entry.getFirst()).getParentFile();
                if (parentFile != null) {
                    arrayList.add(parentFile);
                }
            }

            // The set is sized from the parent list's size, and its only purpose is to drop
            // duplicate parents.
            final HashSet<File> hashSet = new HashSet<>(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(arrayList, 12)));
            CollectionsKt.toCollection(arrayList, hashSet);

            for (final File dir : hashSet) {
                deleteEmptyDir(dir);
            }
        }

        if (!onDestroy) {
            // When not destroying, the queue is emptied whatever finishedAll is, and the list is
            // then reloaded with all defaults.
            deleteFilesQueue.clear();

            final ActivityHolder holder = host;
            if (holder != null) {
                final RowLabelLoader previewLoader = holder.activity.thumbnailThread;
                if (previewLoader != null) {
                    // Cached thumbnails are dropped so deleted files do not keep showing stale
                    // previews after the reload.
                    previewLoader.cache.clear();
                }
            }

            reload(this, null, null, 7);
            scanMedia();
        }
    }

    public final void scanMedia() {
        Context applicationContext = app.getApplicationContext();
        // Scans the default storage folder, not activeDir; any throwable from the scan request is
        // printed and otherwise ignored.
        String absolutePath = AppSettings.getStorageFolderWithDefaults(prefsManager, false, false, 3).getAbsolutePath();
        try {
            MediaScannerConnection.scanFile(applicationContext, new String[]{absolutePath}, null, new ScanCompletedListener(null));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
