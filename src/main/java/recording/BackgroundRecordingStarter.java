/*
 * A single static entry point starts a recording through the recorder's delegate, either at once
 * or after two controller callbacks have brought the camera up.
 */
package recording;

import android.content.Context;

import app.camera.CameraController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Starts a recording without the recording screen.
 */
public final class BackgroundRecordingStarter {
    private BackgroundRecordingStarter() {
    }

    /**
     * Starts a recording from the background (service, tile, overlay): with the camera session
     * already running the recording starts at once; otherwise the camera is opened without a
     * preview surface, its session is built once the device is open, and the recording starts when
     * the session runs. The start itself runs on the main thread.
     */
    public static void startRecording(Context context, final CameraController controller, VideoRecorder recorder, final boolean batteryCheck) {
        final VideoRecorder2 delegate = recorder.delegate;
        // One runnable serves both paths, so the recording starts with the same arguments and
        // always through the main handler.
        final Runnable start = new Runnable() {
            @Override
            public void run() {
                delegate.startRecording(true, batteryCheck, true);
            }
        };
        // Both checks are needed: an open device whose preview is not running still takes the full
        // open path below.
        if (controller.cameraDevice != null && controller.previewRunning.get()) {
            controller.mainHandler.post(start);
            return;
        }
        // Both listeners are set before the open call, so they are in place before the controller
        // can invoke them; the next background start replaces them.
        controller.recordingListener = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                CameraController.openOrUpdatePreview(controller, null, false, 1);
                return Unit.INSTANCE;
            }
        };
        controller.previewListener = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                controller.mainHandler.post(start);
                return Unit.INSTANCE;
            }
        };
        CameraController.openOrUpdatePreview(controller, null, false, 1);
    }
}
