/*
 * View click handler used by two screens and switched by kind: kind 0 opens the previewed video
 * through WatchFileTask, and any other kind toggles recording audio on the floating controls.
 * Owner and argument are untyped and are cast according to kind, so a mismatched pairing fails
 * with ClassCastException at click time.
 */
package app.videos.dialogs;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import app.binding.CameraControlsBinding;
import app.overlay.FloatingControls;

public final class PreviewClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * The preview dialog for kind 0, and the FloatingControls instance otherwise.
     */
    public final Object owner;
    /**
     * The video path for kind 0, and the camera-controls binding otherwise.
     */
    public final Object argument;

    public PreviewClickListener(Object owner, int kind, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        Object argument = this.argument;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                VideoPreviewDialog videoPreviewDialog = (VideoPreviewDialog) owner;
                String filePath = (String) argument;
                Intrinsics.checkNotNullParameter(videoPreviewDialog, "this$0");
                Intrinsics.checkNotNullParameter(filePath, "$filepath");
                // Launched on the fragment's lifecycle scope, so opening and dismissing happen
                // only while the fragment is started.
                androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(videoPreviewDialog)
                        .launchWhenStarted(new WatchFileTask(videoPreviewDialog, filePath, null));
                return;
            // Any other kind: owner is FloatingControls and argument is its camera-controls
            // binding. The binding is given the prefs manager again after the audio toggle.
            default:
                FloatingControls floatingControls = (FloatingControls) owner;
                CameraControlsBinding cameraControlsBinding = (CameraControlsBinding) argument;
                Intrinsics.checkNotNullParameter(floatingControls, "this$0");
                Intrinsics.checkNotNullParameter(cameraControlsBinding, "$this_apply");
                floatingControls.videoRecorder.toggleAudio();
                cameraControlsBinding.setViewModel(floatingControls.prefsManager);
                return;
        }
    }
}
