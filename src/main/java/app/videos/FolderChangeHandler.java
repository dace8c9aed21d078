/*
 * Acts as a one-argument callback whose meaning depends on type. invoke() dispatches on that type
 * and casts both the argument and target to match. For type 0 or 1 the argument is a changed path
 * and target is a VideoListViewModel. For any other type the argument is a deleted File and target
 * is a Set. The caller must pair type and target correctly, or the cast throws ClassCastException.
 */
package app.videos;

import kotlin.jvm.internal.Intrinsics;
import com.quadelix.backgroundvideorecorder.ui.videos.VideosActivity;

import java.io.File;
import java.util.Set;

import app.ui.helpers.RowLabelLoader;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
/**
 * Types 0 and 1 are observer callbacks for the two FileObserver constructors. Any other type
 * collects the parent folders of deleted files into the Set in target.
 */
public final class FolderChangeHandler extends Lambda<Object> implements Function1<Object, Object> {
    public final int type;

    public final Object target;

    public FolderChangeHandler(int type, Object target) {
        super(1);
        this.type = type;
        this.target = target;
    }

    /**
     * Types 0 and 1 run the same steps. The only difference is which FolderObserver constructor
     * created them in LoadFolderTask.
     */
    public final void onPathChanged(String path) {
        switch (this.type) {
            case 0: {
                VideoListViewModel videoListViewModel = (VideoListViewModel) this.target;
                // A change to the file the recorder is currently writing is ignored, so writes to
                // the recording do not reload the list.
                if (!Intrinsics.areEqual(path, videoListViewModel.videoRecorder.currentName.get())) {
                    ActivityHolder activityHolder = videoListViewModel.host;
                    if (activityHolder != null) {
                        VideosActivity videosActivity = activityHolder.activity;
                        RowLabelLoader rowLabelLoader = videosActivity.thumbnailThread;
                        if (rowLabelLoader != null) {
                            // The label cache is cleared before the reload, so changed files get
                            // fresh labels and do not show cached ones.
                            rowLabelLoader.cache.clear();
                        }
                    }
                    VideoListViewModel.reload(videoListViewModel, null, null, 7);
                    return;
                }
                return;
            }
            default: {
                VideoListViewModel videoListViewModel2 = (VideoListViewModel) this.target;
                if (!Intrinsics.areEqual(path, videoListViewModel2.videoRecorder.currentName.get())) {
                    ActivityHolder activityHolder2 = videoListViewModel2.host;
                    if (activityHolder2 != null) {
                        VideosActivity videosActivity2 = activityHolder2.activity;
                        RowLabelLoader rowLabelLoader2 = videosActivity2.thumbnailThread;
                        if (rowLabelLoader2 != null) {
                            rowLabelLoader2.cache.clear();
                        }
                    }
                    VideoListViewModel.reload(videoListViewModel2, null, null, 7);
                    return;
                }
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object obj) {
        Object unit = Unit.INSTANCE;
        switch (this.type) {
            case 0:
                onPathChanged((String) obj);
                return unit;
            case 1:
                onPathChanged((String) obj);
                return unit;
            default:
                File file = (File) obj;
                Intrinsics.checkNotNullParameter(file, "deletedFile");
                File parentFile = file.getParentFile();
                // A file at a filesystem root has no parent and is skipped. Because target is a
                // Set, deleting /a/x.mp4 and /a/y.mp4 adds /a only once.
                if (parentFile != null) {
                    ((Set) this.target).add(parentFile);
                }
                return unit;
        }
    }
}
