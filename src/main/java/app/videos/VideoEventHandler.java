/*
 * Routes events from the videos list to the activity as one-argument callbacks. invoke() casts its
 * argument according to kind: a TextView, a File, a List of files, or a string resource id. It
 * returns Unit in every case. Opening a folder goes to the view model's reload, opening a file
 * starts a ShowFileDetailsTask, and a delete request goes to the activity's confirmDelete. Passing
 * the wrong argument type for a kind makes the cast throw.
 */
package app.videos;

import kotlin.jvm.internal.Intrinsics;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.quadelix.backgroundvideorecorder.ui.videos.VideosActivity;

import java.io.File;
import java.util.List;

import app.ui.helpers.RowLabelLoader;
import app.ui.helpers.ToastRunnable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
/**
 * The kind picks the behaviour. 0 releases a view, 1 opens a file or folder, 2 asks to delete a
 * list, and any other value shows a string resource as a toast.
 */
public final class VideoEventHandler extends Lambda<Object> implements Function1<Object, Object> {
    public final int kind;

    public final VideosActivity activity;

    public VideoEventHandler(VideosActivity videosActivity, int kind) {
        super(1);
        this.kind = kind;
        this.activity = videosActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        Object unit = Unit.INSTANCE;
        int kind = this.kind;
        VideosActivity videosActivity = this.activity;
        switch (kind) {
            case 0: {
                TextView textView = (TextView) obj;
                Intrinsics.checkNotNullParameter(textView, "view");
                RowLabelLoader rowLabelLoader = videosActivity.thumbnailThread;
                if (rowLabelLoader != null) {
                    Handler handler = rowLabelLoader.handler;
                    if (handler != null) {
                        // Pending label messages for this view are removed, and the view is
                        // dropped as a target, so a label computed later is not written into it.
                        handler.removeMessages(0, textView);
                    }
                    rowLabelLoader.targets.remove(textView);
                }
                return unit;
            }
            case 1: {
                File file = (File) obj;
                Intrinsics.checkNotNullParameter(file, "file");
                if (file.isDirectory()) {
                    RowLabelLoader rowLabelLoader2 = videosActivity.thumbnailThread;
                    if (rowLabelLoader2 != null) {
                        // The label cache is cleared before the new folder loads, so its rows do
                        // not reuse labels from the old folder.
                        rowLabelLoader2.cache.clear();
                    }
                    VideoListViewModel.reload(videosActivity.getViewModel(), file, null, 6);
                } else {
                    videosActivity.getClass();
                    // launchWhenStarted holds the task until the activity is at least STARTED, so
                    // a stopped activity does not show the dialog.
                    androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(videosActivity).launchWhenStarted(new ShowFileDetailsTask(file, videosActivity, null));
                }
                return unit;
            }
            case 2: {
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(list, "it");
                // A list delete passes Integer.MAX_VALUE as the position argument.
                videosActivity.confirmDelete(Integer.MAX_VALUE, list);
                return unit;
            }
            default: {
                int intValue = ((Number) obj).intValue();
                String string = videosActivity.getString(intValue);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(msgRes)");
                // The toast is posted to the main looper, so this branch also works when invoke()
                // is called off the main thread.
                new Handler(Looper.getMainLooper()).post(new ToastRunnable(0, 0, videosActivity, string));
                return unit;
            }
        }
    }
}
