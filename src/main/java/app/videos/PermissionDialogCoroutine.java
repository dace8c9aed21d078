package app.videos;

import androidx.fragment.app.FragmentManager;

import app.ui.helpers.RecorderServiceLauncher;

import com.quadelix.backgroundvideorecorder.R;
import com.quadelix.backgroundvideorecorder.ui.videos.VideosActivity;

import ui.dialog.ErrorDialogFragment;

/**
 * Coroutine that shows the missing storage permission dialog unless it is already added.
 */
public final class PermissionDialogCoroutine extends la.h_2 implements qa.p_2 {

    public final VideosActivity activity;

    public PermissionDialogCoroutine(VideosActivity videosActivity, ja.d_2 continuation) {
        super(2, continuation);
        this.activity = videosActivity;
    }

    /** {@inheritDoc} */
    @Override
    public final ja.d_2 a(Object obj, ja.d_2 continuation) {
        // Each call returns a fresh instance bound to the same activity.
        return new PermissionDialogCoroutine(this.activity, continuation);
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        // Runs the body right away and always returns the unit value.
        PermissionDialogCoroutine permissionDialogCoroutine = (PermissionDialogCoroutine) a(obj, la.h_2.continuation((kotlin.coroutines.Continuation) obj2));
        fa.i_2 unit = fa.i_2.a;
        permissionDialogCoroutine.i(unit);
        return unit;
    }

    @Override
    public final Object i(Object result) {
        k6.a_2.F(result);
        VideosActivity videosActivity = this.activity;
        FragmentManager fragmentManager = videosActivity.m();
        String tag = ErrorDialogFragment.TAG;
        androidx.fragment.app.Fragment fragment = fragmentManager.findFragmentByTag(tag);
        // Skips showing when a fragment under ErrorDialogFragment.TAG exists and w() is true, so
        // repeated runs do not stack copies.
        if (fragment == null || !fragment.isAdded()) {
            String title = videosActivity.getString(R.string.videos_no_storage_permission_dlg_title_text);
            String message = videosActivity.getString(R.string.videos_no_storage_permission_dlg_msg_text);
            k6.a_2.n("getString(R.string.video…_permission_dlg_msg_text)", message);
            // Shown under the same tag the lookup above searches for.
            RecorderServiceLauncher.buildMessageEvent(title, message, false, false, true, false).d0(this.activity.m(), tag);
        }
        return fa.i_2.a;
    }
}
