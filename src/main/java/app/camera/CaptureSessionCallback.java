/*
 * A session state callback made for one session update, carrying the preview holder and both
 * request builders. Each of its callbacks clears captureSessionPending, so the controller accepts
 * the next update. A configured session starts a repeating request and publishes the running
 * state. A failed one either retries through scheduleRetry or reports an error and closes the
 * camera.
 */
package app.camera;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.view.SurfaceHolder;

import kotlin.jvm.functions.Function0;

import com.quadelix.backgroundvideorecorder.ui.rec.RecActivity;

import logging.AppLogger;

import recording.VideoRecorder;

import app.rec.ui.ActivityHolder;
import app.rec.ui.ResetFlagSuspend;

import kotlin.jvm.internal.Intrinsics;

public final class CaptureSessionCallback extends CameraCaptureSession.StateCallback {
    public final SurfaceHolder previewHolder;
    public final CameraController2 camera;
    public final CaptureRequest.Builder videoBuilder;
    public final CaptureRequest.Builder previewBuilder;

    public CaptureSessionCallback(CameraController2 cameraController2, SurfaceHolder surfaceHolder, CaptureRequest.Builder videoBuilder, CaptureRequest.Builder previewBuilder) {
        this.camera = cameraController2;
        this.previewHolder = surfaceHolder;
        this.videoBuilder = videoBuilder;
        this.previewBuilder = previewBuilder;
    }

    @Override
    public final void onClosed(CameraCaptureSession cameraCaptureSession) {
        Intrinsics.checkNotNullParameter(cameraCaptureSession, "session");
        this.camera.captureSessionPending.set(false);
        super.onClosed(cameraCaptureSession);
    }

    @Override
    public final void onConfigureFailed(CameraCaptureSession cameraCaptureSession) {
        Intrinsics.checkNotNullParameter(cameraCaptureSession, "cameraCaptureSession");
        CameraController2 cameraController2 = this.camera;
        cameraController2.captureSessionPending.set(false);
        AppLogger.INSTANCE.logError("Camera onError onConfigureFailed");
        // After a disconnect the device callback has already closed the camera, so a configure
        // failure then does nothing more.
        if (cameraController2.disconnected.get()) {
            return;
        }
        boolean wasRecording;
        if (cameraController2.recorder != null && VideoRecorder.isRecording()) {
            wasRecording = true;
        } else {
            wasRecording = false;
        }
        // Retries are allowed while recording even in the background. Without a retry, mask 6
        // reports with diagnostics and mask 31 closes with full cleanup and no reopen or retry.
        if (!cameraController2.scheduleRetry(wasRecording)) {
            String error = "Capture session configuration failed";
            CameraController.reportErrorWithDefaults(cameraController2, error, false, 6);
            CameraController.closeCameraWithDefaults(cameraController2, false, false, false, 31);
        }
    }

    @Override
    public final void onConfigured(CameraCaptureSession cameraCaptureSession) {
        boolean usePreviewBuilder;
        Intrinsics.checkNotNullParameter(cameraCaptureSession, "cameraCaptureSession");
        CameraController2 cameraController2 = this.camera;
        cameraController2.captureSessionPending.set(false);
        cameraController2.captureSession = cameraCaptureSession;
        // Every exception in this block is swallowed. One thrown before the flags are set leaves
        // previewRunning and sessionActive false and the listener uninvoked.
        try {
            boolean startFlag = true;
            if ((cameraController2.recorder == null || !VideoRecorder.isRecording()) && this.previewHolder != null) {
                usePreviewBuilder = true;
            } else {
                usePreviewBuilder = false;
            }
            // previewBuilder is used when not recording and a preview holder exists; otherwise
            // videoBuilder.
            CaptureRequest captureRequest = usePreviewBuilder ? this.previewBuilder.build() : this.videoBuilder.build();
            cameraCaptureSession.setRepeatingRequest(captureRequest, null, cameraController2.cameraHandler);
            cameraController2.previewRunning.set(true);
            cameraController2.sessionActive.set(true);
            Function0 previewListener = cameraController2.previewListener;
            if (previewListener != null) {
                previewListener.invoke();
            }
            ActivityHolder activityHolder = cameraController2.activityCallbacks;
            if (activityHolder != null) {
                RecActivity recActivity = activityHolder.activity;
                // startFlag stays true only when the activity was launched with
                // ARG_START_REC_ON_BOOT set.
                if (!recActivity.getIntent().getBooleanExtra(RecActivity.ARG_START_REC_ON_BOOT, false)) {
                    startFlag = false;
                }
                androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(recActivity).launchWhenResumed(new ResetFlagSuspend(recActivity, startFlag, null));
            }
            // After a success the day/night switch is rescheduled and the retry count reset, so
            // later failures get four fresh retries.
            cameraController2.scheduleDayNightSwitch();
            cameraController2.failedOpenCount = 0;
        } catch (Exception unused) {
        }
    }

    @Override
    public final void onReady(CameraCaptureSession cameraCaptureSession) {
        Intrinsics.checkNotNullParameter(cameraCaptureSession, "session");
        this.camera.captureSessionPending.set(false);
        super.onReady(cameraCaptureSession);
    }
}
