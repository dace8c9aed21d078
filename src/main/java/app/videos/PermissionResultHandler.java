/*
 * Receives an ActivityResult and tells the activity's VideoListViewModel how a deletion request
 * ended, through onDeletionFinished. Both branches count only RESULT_OK as accepted. The kind
 * field chooses the second argument: kind 0 passes false and any other kind passes true.
 */
package app.videos;

import android.app.Activity;

import kotlin.jvm.internal.Intrinsics;
import com.quadelix.backgroundvideorecorder.ui.videos.VideosActivity;

public final class PermissionResultHandler implements androidx.activity.result.ActivityResultCallback {
    /**
     * Chooses the branch in onActivityResult: 0 for the first case and any other value for the
     * second.
     */
    public final int kind;
    public final VideosActivity activity;

    public PermissionResultHandler(VideosActivity videosActivity, int kind) {
        this.kind = kind;
        this.activity = videosActivity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        // Starts true and is cleared for any code other than RESULT_OK; the default branch uses
        // the opposite default below.
        boolean accepted = true;
        boolean acceptedDefault = false;
        int kind = this.kind;
        VideosActivity activity = this.activity;
        switch (kind) {
            case 0:
                androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                VideoListViewModel viewModel = activity.getViewModel();
                // Only RESULT_OK counts as accepted. Any other value is reported as a refusal.
                if (result.getResultCode() != Activity.RESULT_OK) {
                    accepted = false;
                }
                // The second argument false separates this result from the one reported by the
                // default branch.
                viewModel.onDeletionFinished(accepted, false);
                return;
            default:
                androidx.activity.result.ActivityResult result2 = (androidx.activity.result.ActivityResult) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                VideoListViewModel viewModel2 = activity.getViewModel();
                // Same rule as above: RESULT_OK is accepted and anything else is refused.
                if (result2.getResultCode() == Activity.RESULT_OK) {
                    acceptedDefault = true;
                }
                // Here the second argument is true.
                viewModel2.onDeletionFinished(acceptedDefault, true);
                return;
        }
    }
}
