/*
 * Runs one of two actions on the activity's VideoListViewModel, chosen by kind. Kind 0 toggles the
 * sort order between 1 and 2, reloads the list and posts a toast that names the new direction. Any
 * other kind only reloads with the same arguments.
 */
package app.videos;

import kotlin.jvm.internal.Intrinsics;
import android.os.Handler;
import android.os.Looper;

import app.ui.helpers.ToastRunnable;

import com.quadelix.backgroundvideorecorder.R;
import com.quadelix.backgroundvideorecorder.ui.videos.VideosActivity;

public final class SortToggleTask implements Runnable {
    public final int kind;
    public final VideosActivity activity;

    public SortToggleTask(VideosActivity videosActivity, int kind) {
        this.kind = kind;
        this.activity = videosActivity;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        VideosActivity activity = this.activity;
        Handler handler;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(activity, "this$0");

                VideoListViewModel viewModel = activity.getViewModel();
                // Example: order 1 becomes 2, while 2 or any other value, such as 0, becomes 1.
                int newOrder = viewModel.sortOrder == 1 ? 2 : 1;
                // The field is written before reload is called, so a reload that reads sortOrder
                // sees the new value.
                viewModel.sortOrder = newOrder;

                // Both branches of run call reload with the same arguments: two nulls and 7.
                VideoListViewModel.reload(viewModel, null, null, 7);

                if (newOrder == 1) {
                    String ascMessage = activity.getString(R.string.videos_file_sort_asc);
                    Intrinsics.checkNotNullExpressionValue(ascMessage, "context.getString(msgRes)");
                    // The toast goes through a Handler on the main looper, so it is shown on the
                    // main thread whichever thread runs this task.
                    handler = new Handler(Looper.getMainLooper());
                    ToastRunnable toastRunner = new ToastRunnable(0, 0, activity, ascMessage);
                    handler.post(toastRunner);
                } else {
                    String descMessage = activity.getString(R.string.videos_file_sort_desc);
                    Intrinsics.checkNotNullExpressionValue(descMessage, "context.getString(msgRes)");
                    handler = new Handler(Looper.getMainLooper());
                    ToastRunnable toastRunner = new ToastRunnable(0, 0, activity, descMessage);
                    handler.post(toastRunner);
                }

                return;
            default:
                Intrinsics.checkNotNullParameter(activity, "this$0");

                // Reloads without touching the sort order.
                VideoListViewModel.reload(activity.getViewModel(), null, null, 7);

                return;
        }
    }
}
