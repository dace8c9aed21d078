/*
 * Reacts to camera device lifecycle events for the controller. onOpened and onDisconnected release
 * the open permit and clear the opening flag; onError does so only when scheduleRetry declines to
 * retry. Both failure paths first cancel a queued retryTask. A disconnect always ends in
 * closeCamera, and while recording it queues a reopen 30 s later.
 */
package app.camera;

import android.content.Context;
import android.hardware.camera2.CameraDevice;
import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function0;

import camera.CameraHelper;

import app.common.AppUtils;
import com.quadelix.backgroundvideorecorder.R;
import com.quadelix.backgroundvideorecorder.ui.rec.RecActivity;

import delayed.DelayedRetryRunnable;

import kotlin.collections.CollectionsKt;

import logging.AppLogger;

import tasks.RetryTask;

import recording.VideoRecorder;

import app.rec.ui.ActivityHolder;
import app.rec.ui.SyncSettingsSuspend;

import kotlin.jvm.internal.Intrinsics;

import app.settings.AppSettings;

import java.util.ArrayList;
import app.util.TextHelpers;

public final class DeviceStateCallback extends CameraDevice.StateCallback {
    public final Context context;
    public final AppSettings prefs;
    public final CameraController2 camera;

    public DeviceStateCallback(CameraController2 cameraController2, AppSettings appSettings, Context context) {
        this.camera = cameraController2;
        this.prefs = appSettings;
        this.context = context;
    }

    @Override
    public final void onClosed(CameraDevice cameraDevice) {
        Intrinsics.checkNotNullParameter(cameraDevice, "camera");
        super.onClosed(cameraDevice);
    }

    @Override
    public final void onDisconnected(CameraDevice cameraDevice) {
        Intrinsics.checkNotNullParameter(cameraDevice, "cameraDevice");
        ArrayList<String> extraIds = CameraHelper.extraCameraIds;
        AppSettings appSettings = this.prefs;
        // A camera listed in extraCameraIds counts as hidden. Losing one while idle in the
        // foreground switches to the first id from getCameraIds, or to id 0 when that list is
        // empty.
        boolean isHiddenCamera = extraIds != null && extraIds.contains(appSettings.getCameraIdx());
        CameraController2 cameraController2 = this.camera;
        // Removed so a queued retry does not run after the disconnect.
        RetryTask pendingTask = cameraController2.retryTask;
        if (pendingTask != null) {
            cameraController2.mainHandler.removeCallbacks(pendingTask);
            cameraController2.retryTask = null;
        }
        // Setting disconnected makes openOrUpdatePreview and a later configure failure do nothing.
        cameraController2.disconnected.set(true);
        cameraDevice.close();
        cameraController2.cameraOpenLock.release();
        cameraController2.cameraOpening.set(false);
        boolean wasRecording = false;
        if (cameraController2.recorder != null && VideoRecorder.isRecording()) {
            wasRecording = true;
        }
        VideoRecorder videoRecorder = cameraController2.recorder;
        Context context = this.context;
        if (videoRecorder != null) {
            String busyMsg = context.getString(R.string.camera_error_busy);
            Intrinsics.checkNotNullExpressionValue(busyMsg, "context.getString(R.string.camera_error_busy)");
            videoRecorder.showError(busyMsg);
        }
        // Removing before posting keeps a single retryRunnable queued. retryScheduled then makes
        // onError treat failures as retryable, until onOpened cancels it.
        if (wasRecording) {
            Handler handler = cameraController2.mainHandler;
            DelayedRetryRunnable retryRunnable = cameraController2.retryRunnable;
            handler.removeCallbacks(retryRunnable);
            cameraController2.retryScheduled.set(true);
            handler.postDelayed(retryRunnable, 30000L);
        }
        cameraController2.retryCount = 0;
        cameraController2.failedOpenCount = 0;
        boolean switchCamera = false;
        if (!wasRecording && isHiddenCamera && RecActivity.Companion.isInForeground()) {
            switchCamera = true;
        }
        if (switchCamera) {
            String cameraIdx = (String) CollectionsKt.firstOrNull(CameraHelper.getCameraIds(context, appSettings.isHevcEnabled()));
            if (cameraIdx == null) {
                cameraIdx = "0";
            }
            appSettings.applyCameraSettings(cameraIdx);
        }
        // Mask 26 reopens only when switching cameras, requests full cleanup, and retries while
        // recording.
        CameraController.closeCameraWithDefaults(cameraController2, switchCamera, wasRecording, false, 26);
        // Only idle foreground disconnects report a message; a hidden camera gets localized text
        // instead of the plain event name.
        if (!wasRecording && RecActivity.Companion.isInForeground()) {
            String errMsg = "onDisconnected";
            if (isHiddenCamera) {
                errMsg = context.getString(R.string.camera_msg_error_non_exposed_error);
            }
            Intrinsics.checkNotNullExpressionValue(errMsg, "if (isHiddenCamera) {\n  \u2026nected\"\n                }");
            CameraController.reportErrorWithDefaults(cameraController2, errMsg.concat("\n"), false, 6);
        }
    }

    @Override
    public final void onError(CameraDevice cameraDevice, int errorCode) {
        Intrinsics.checkNotNullParameter(cameraDevice, "cameraDevice");
        CameraController2 cameraController2 = this.camera;
        RetryTask pendingTask = cameraController2.retryTask;
        if (pendingTask != null) {
            cameraController2.mainHandler.removeCallbacks(pendingTask);
            cameraController2.retryTask = null;
        }
        Context context = this.context;
        String closeOtherApp = context.getString(R.string.msg_please_close_other_app_and_restart_text);
        Intrinsics.checkNotNullExpressionValue(closeOtherApp, "context.getString(R.stri\u2026her_app_and_restart_text)");
        boolean shouldRetry = false;
        String errMsg = null;
        // Only the in-use, max-in-use and disabled codes set shouldRetry; the two in-use codes
        // append the localized advice to close other apps.
        switch (errorCode) {
            case ERROR_CAMERA_IN_USE: {
                StringBuilder builder = new StringBuilder();
                builder.append(errorCode);
                errMsg = TextHelpers.appendBoth(builder, " ERROR_CAMERA_IN_USE - ", closeOtherApp);
                shouldRetry = true;
                break;
            }
            case ERROR_MAX_CAMERAS_IN_USE: {
                StringBuilder builder = new StringBuilder();
                builder.append(errorCode);
                errMsg = TextHelpers.appendBoth(builder, " ERROR_MAX_CAMERAS_IN_USE - ", closeOtherApp);
                shouldRetry = true;
                break;
            }
            case ERROR_CAMERA_DISABLED:
                errMsg = errorCode + " ERROR_CAMERA_DISABLED - it seem that camera is disabled on your device";
                shouldRetry = true;
                break;
            case ERROR_CAMERA_DEVICE:
                errMsg = errorCode + " ERROR_CAMERA_DEVICE";
                break;
            case ERROR_CAMERA_SERVICE:
                errMsg = errorCode + " ERROR_CAMERA_SERVICE";
                break;
            default:
                errMsg = String.valueOf(errorCode);
                break;
        }
        cameraDevice.close();
        cameraController2.cameraDevice = null;
        // retryScheduled counts as recording, so a failure during the 30 s reopen after a
        // disconnect still gets retries.
        boolean canReopen = (cameraController2.recorder != null && VideoRecorder.isRecording()) || cameraController2.retryScheduled.get();
        StringBuilder stringBuilder = new StringBuilder("CameraDevice.StateCallback onError ");
        stringBuilder.append(errMsg);
        stringBuilder.append(", wasRecording ");
        stringBuilder.append(canReopen);
        stringBuilder.append(" ");
        stringBuilder.append(System.currentTimeMillis());
        stringBuilder.append(", failedOpenOnCallbackCount ");
        stringBuilder.append(cameraController2.failedOpenCount);
        AppLogger.INSTANCE.logError(stringBuilder.toString());
        VideoRecorder videoRecorder = cameraController2.recorder;
        if (videoRecorder != null) {
            videoRecorder.showError(errMsg);
        }
        Intrinsics.checkNotNullParameter(errMsg, "msg");
        AppUtils.showToast(1, 0, context, errMsg, new Handler(Looper.getMainLooper()));
        // When scheduleRetry posts a retry, the permit and the opening flag are left as they are.
        if (!cameraController2.scheduleRetry(canReopen)) {
            cameraController2.cameraOpenLock.release();
            cameraController2.cameraOpening.set(false);
            // Mask 6 appends diagnostics; the in-use codes use mask 4, so only the localized text
            // is shown or stored.
            int flags = 6;
            switch (errorCode) {
                case ERROR_CAMERA_IN_USE:
                case ERROR_MAX_CAMERAS_IN_USE:
                    errMsg = context.getString(R.string.camera_msg_error_in_use_text);
                    flags = 4;
                    Intrinsics.checkNotNullExpressionValue(errMsg, "context.getString(R.stri\u2026ra_msg_error_in_use_text)");
                    break;
                default:
                    errMsg = "StateCallback ".concat(errMsg);
                    break;
            }
            CameraController.reportErrorWithDefaults(cameraController2, errMsg, false, flags);
            // closeCamera retries only for a retryable code while retryScheduled is still set.
            // Mask 27 also rules out reopening and requests full cleanup.
            if (shouldRetry && cameraController2.retryScheduled.get()) {
                shouldRetry = true;
            } else {
                shouldRetry = false;
            }
            CameraController.closeCameraWithDefaults(cameraController2, false, shouldRetry, false, 27);
        }
    }

    @Override
    public final void onOpened(CameraDevice cameraDevice) {
        Intrinsics.checkNotNullParameter(cameraDevice, "cameraDevice");
        CameraController2 cameraController2 = this.camera;
        // A successful open cancels the 30 s reopen and clears retryScheduled; failedOpenCount is
        // left for onConfigured to reset.
        DelayedRetryRunnable retryRunnable = cameraController2.retryRunnable;
        cameraController2.mainHandler.removeCallbacks(retryRunnable);
        cameraController2.retryScheduled.set(false);
        cameraController2.cameraOpenLock.release();
        cameraController2.cameraOpening.set(false);
        cameraController2.cameraDevice = cameraDevice;
        cameraController2.retryCount = 0;
        Function0 recordingListener = cameraController2.recordingListener;
        if (recordingListener != null) {
            recordingListener.invoke();
        }
        ActivityHolder activityHolder = cameraController2.activityCallbacks;
        if (activityHolder != null) {
            RecActivity recActivity = activityHolder.activity;
            // launchWhenCreated runs the settings sync once the activity is at least CREATED.
            androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(recActivity).launchWhenCreated(new SyncSettingsSuspend(recActivity, null));
        }
    }
}
