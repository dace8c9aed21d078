/*
 * Handles taps on the floating overlay's buttons, working on the shared FloatingControls panel,
 * which supplies the context, binding, recorders, camera and pending photo job. The actions hide
 * the panel, start the recorder service, open the video list, bring up the app's launch activity,
 * unlock a locked file, or take a photo. The photo path checks in order that no earlier photo job
 * is active, that the camera can start, and on older Android that storage permission is held. Only
 * then does it tint the button and launch a coroutine, whose Job is kept on the panel to block
 * repeat taps.
 */
package app.overlay;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.common.AppUtils;
import com.quadelix.backgroundvideorecorder.R;
import com.quadelix.backgroundvideorecorder.ui.rec.RecActivity;
import com.quadelix.backgroundvideorecorder.ui.videos.VideosActivity;

import app.camera.CameraController;
import app.camera.CameraController2;
import app.camera.TakePhotoCoroutine;
import app.datastore.LazyStoreFactory;
import app.ui.helpers.PermissionManager;
import app.ui.helpers.RecorderServiceLauncher;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.Dispatchers;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.content.ContextCompat;

import java.io.File;

import recording.VideoRecorder;
import recording.VideoRecorder2;

import kotlin.text.StringsKt;

/**
 * One listener class serves several overlay buttons. `action` picks the behaviour, and any value
 * outside 0 to 4 falls to the photo button.
 */
public final class RecorderClickListener implements View.OnClickListener {

    /**
     * Mapping: 0 hides, 1 starts the recorder service, 2 opens videos, 3 opens the app, 4 unlocks,
     * and anything else takes a photo.
     */
    public final int action;
    public final FloatingControls panel;

    public RecorderClickListener(FloatingControls panel, int action) {
        this.action = action;
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {

        final FloatingControls panel = this.panel;

        switch (action) {
            case 0:
                Intrinsics.checkNotNullParameter(panel, "this$0");

                // The panel is always hidden, but the broadcast is sent only when no recording is
                // running.
                panel.hide();

                if (!VideoRecorder.isRecordingActive()) {
                    RecorderServiceLauncher.broadcastRecorderAction(panel.context);
                }
                break;

            case 1:
                Intrinsics.checkNotNullParameter(panel, "this$0");

                // While recording, the service is started with (false, true, 2). When idle it gets
                // (true, false, 4).
                if (VideoRecorder.isRecordingActive()) {
                    RecorderServiceLauncher.startRecorderService(panel.context, false, true, 2);
                } else {
                    RecorderServiceLauncher.startRecorderService(panel.context, true, false, 4);
                }
                break;

            case 2:
                Intrinsics.checkNotNullParameter(panel, "this$0");
                panel.context.startActivity(VideosActivity.Companion.newIntent(panel.context));
                break;

            case 3:
                Intrinsics.checkNotNullParameter(panel, "this$0");

                Context context = panel.context;
                // The package manager's launch intent is preferred. When it is null, an explicit
                // MAIN/LAUNCHER intent for RecActivity is built instead.
                Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                if (launchIntent == null) {
                    launchIntent = new Intent(context, RecActivity.class);
                    launchIntent.setAction("android.intent.action.MAIN");
                    launchIntent.addCategory("android.intent.category.LAUNCHER");
                }
                context.startActivity(launchIntent);
                break;

            case 4:
                Intrinsics.checkNotNullParameter(panel, "this$0");

                VideoRecorder2 videoRec = panel.videoRecorder;
                // Acts only during recording: a locked file is unlocked, and otherwise the locked
                // message is shown. When idle, the tap does nothing.
                if (VideoRecorder.isRecordingActive()) {
                    if (videoRec.isFileLocked()) {
                        videoRec.setLocked(false);
                    } else {
                        videoRec.showLockedMessage();
                    }
                }
                break;

            default:
                Intrinsics.checkNotNullParameter(panel, "this$0");

                Job job = panel.pendingJob;
                // A null job means no photo was ever started. While a photo job is still
                // active, further taps are ignored.
                boolean done = job == null || !job.isActive();
                if (!done)
                    return;

                CameraController cameraCtrl = panel.cameraBaseComponent;
                // If the camera cannot start, a toast reports it and no job is launched, so
                // pendingJob keeps its old value.
                if (!cameraCtrl.canStart()) {
                    Context ctx = panel.context;
                    Intrinsics.checkNotNullParameter(ctx, "context");
                    String msg = ctx.getString(R.string.msg_camera_not_opened);
                    Intrinsics.checkNotNullExpressionValue(msg, "context.getString(msgRes)");
                    AppUtils.showToast(1, 0, ctx, msg, new Handler(Looper.getMainLooper()));
                    return;
                }

                final Context panelContext = panel.context;
                // Before Android 10, a folder outside the app's own directory needs the storage permission
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    File file = panel.prefsManager.getStorageFolder(false, true);
                    Intrinsics.checkNotNullParameter(panelContext, "context");

                    String path = file.getAbsolutePath();
                    Intrinsics.checkNotNullExpressionValue(path, "folder.absolutePath");
                    String packageName = panelContext.getPackageName();
                    Intrinsics.checkNotNullExpressionValue(packageName, "context.packageName");

                    // A path containing the package name anywhere counts as app-owned and skips
                    // the check. The test is case-sensitive because ignoreCase is false.
                    if (!StringsKt.contains(path, packageName, false)) {
                        String perm = PermissionManager.STORAGE_PERMISSION;
                        Intrinsics.checkNotNullParameter(perm, "permission");
                        boolean granted = ContextCompat.checkSelfPermission(panelContext, perm) == PackageManager.PERMISSION_GRANTED;

                        // Without the permission a toast explains it, and the tap ends before the
                        // button is tinted or a job is launched.
                        if (!granted) {
                            String msg = panelContext.getString(R.string.permission_storage_dlg_msg);
                            Intrinsics.checkNotNullExpressionValue(msg, "context.getString(msgRes)");
                            AppUtils.showToast(0, 0, panelContext, msg, new Handler(Looper.getMainLooper()));
                            return;
                        }
                    }
                }

                // The red MULTIPLY tint is applied before the job launches, and nothing in this
                // method clears it.
                panel.binding.photoButton.setColorFilter(
                        panelContext.getColor(R.color.red_A400),
                        PorterDuff.Mode.MULTIPLY
                );

                // LazyStoreFactory kind 4 wraps the panel and goes to TakePhotoCoroutine along
                // with the Unit provider.
                LazyStoreFactory onStarted = new LazyStoreFactory(4, panel);
                ProviderFactory provider = ProviderFactory.UNIT_PROVIDER;
                CameraController2 controller = (CameraController2) cameraCtrl;
                kotlinx.coroutines.CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                TakePhotoCoroutine takePhoto = new TakePhotoCoroutine(controller, provider, onStarted, null);
                // The job runs in the controller's scope on the default dispatcher and is
                // scheduled at once. The stored Job is what the active check at the top of this
                // branch reads.
                panel.pendingJob = kotlinx.coroutines.BuildersKt.launch(controller.scope, dispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT, takePhoto);
        }
    }
}
