/*
 * Keeps the construction of the API 28 SessionConfiguration class in a class of its own, apart
 * from the camera code that calls it.
 */
package compat;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.params.OutputConfiguration;
import android.hardware.camera2.params.SessionConfiguration;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * The API 28 session configuration calls that the shrinker outlined from the camera code: a regular
 * capture session over the given outputs, its callbacks run on the executor.
 */
public final class SessionConfigs {
    private SessionConfigs() {
    }

    // Nothing to check: the outline only marked where the API 28 classes start being used.
    public static void verify() {
    }

    /**
     * SESSION_REGULAR asks for an ordinary capture session rather than a high-speed one, and the
     * executor receives the callback's state changes.
     */
    public static SessionConfiguration create(List<OutputConfiguration> outputs, Executor executor, CameraCaptureSession.StateCallback callback) {
        return new SessionConfiguration(SessionConfiguration.SESSION_REGULAR, outputs, executor, callback);
    }
}
