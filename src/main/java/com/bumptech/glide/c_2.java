package com.bumptech.glide;

import android.content.Context;

import app.camera.CameraController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import recording.VideoRecorder;
import recording.VideoRecorder2;

/**
 * App code, not Glide: static helpers that the shrinker merged into this class.
 */
public final class c_2 {
    private c_2() {
    }

    /**
     * Starts a recording from the background (service, tile, overlay): with the camera session
     * already running the recording starts at once; otherwise the camera is opened without a
     * preview surface, its session is built once the device is open, and the recording starts when
     * the session runs. The start itself runs on the main thread.
     */
    public static void J(Context context, final CameraController controller, VideoRecorder recorder, final boolean batteryCheck) {
        final VideoRecorder2 delegate = recorder.delegate;
        final Runnable start = new Runnable() {
            @Override
            public void run() {
                delegate.startRecording(true, batteryCheck, true);
            }
        };
        if (controller.cameraDevice != null && controller.previewRunning.get()) {
            controller.mainHandler.post(start);
            return;
        }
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

    /**
     * Koin's androidContext() for the scope that the module's definitions run in
     * (app.datastore.ModuleDefinitions).
     */
    public static Context a(scope.InjectionScope scope) {
        return org.koin.android.ext.koin.ModuleExtKt.androidContext(scope.koinScope);
    }
}
