/*
 * One click listener type serves three dialogs, and kind decides how target and payload are cast.
 * Kind 0 sends the error dialog's message as a feedback email through the host activity. Kind 1
 * switches to the camera picked from a list, stopping any active recording first. Any other kind
 * removes videos for a VideoDeleteDialog.
 */
package ui.dialog;

import kotlin.jvm.internal.Intrinsics;
import android.content.DialogInterface;
import android.os.Bundle;

import app.camera.CameraController;

import com.quadelix.backgroundvideorecorder.ui.rec.RecActivity;

import java.util.List;

import recording.VideoRecorder2;

import app.recorder.util.RecorderUtils;

import app.videos.dialogs.VideoDeleteDialog;

public final class MultiActionClickListener
    implements DialogInterface.OnClickListener {

    /**
     * A kind paired with the wrong target or payload types fails with ClassCastException on click.
     */
    public final int kind;

    public final Object target;

    public final Object payload;

    public MultiActionClickListener(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface di, int i) {
        switch (kind) {
            case 0 -> {
                ErrorDialogFragment fragment = (ErrorDialogFragment) target;
                String msg = (String) payload;

                // Nothing happens when the fragment has no callback; when one is set, it must be a
                // RecActivity.
                ErrorReportListener callback = fragment.callback;
                if (callback != null) {
                    RecActivity activity = (RecActivity) callback;
                    RecorderUtils.sendFeedbackEmail(
                        activity,
                        activity.getPrefsManager(),
                        msg
                    );
                }
            }

            case 1 -> {
                List cameraIds =
                    (List) target;
                RecActivity activity = (RecActivity) payload;

                // i is the clicked list position, so the list must be in the same order as the
                // dialog's items.
                String clickedCameraId = (String) cameraIds
                    .get(i);

                // areEqual accepts nulls. Picking the camera already in use skips the switch and
                // only dismisses the dialog.
                if (!Intrinsics.areEqual(activity
                            .getPrefsManager()
                            .getCameraIdx(), clickedCameraId)
                ) {
                    //clicked camera is not the same as current camera
                    if (VideoRecorder2.Companion.isRecordingActive()) {
                        // Any active recording is stopped before the camera preference changes.
                        activity.getVideoRecorder().stopRecording(
                            true,
                            false,
                            false,
                            false
                        );
                    }
                    // The preference is updated before the camera is closed.
                    activity
                        .getPrefsManager()
                        .applyCameraSettings(
                            clickedCameraId
                        );

                    CameraController.closeCameraWithDefaults(
                        activity.getCameraController(),
                        true,
                        false,
                        false,
                        30
                    );
                }

                // Runs whether or not the camera changed.
                di.dismiss();
            }

            default -> {
                VideoDeleteDialog fragment = (VideoDeleteDialog)
                    target;
                Bundle arguments = (Bundle) payload;

                // The flag is set before removeVideos runs.
                fragment.pendingRefresh = true;
                fragment.removeVideos(
                    arguments,
                    true
                );

            }
        }
    }
}
