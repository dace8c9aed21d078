/*
 * Wraps the two API 31 calls the app needs, so callers reach them only through this class.
 */
package app.common;

import android.app.ForegroundServiceStartNotAllowedException;
import android.media.CamcorderProfile;
import android.media.EncoderProfiles;

/**
 * Calls of Android 12 (API 31) classes, kept apart so older devices never load them.
 */
public final class Api31Impl {
    private Api31Impl() {
    }

    // Whether a service start failed because the app may not start a foreground service from the
    // background.
    public static boolean isForegroundServiceStartNotAllowed(Exception e) {
        return e instanceof ForegroundServiceStartNotAllowedException;
    }

    // The camera's high-quality recording profiles.
    public static EncoderProfiles getHighQualityProfiles(String cameraId) {
        // getAll returns null when the camera has no profiles at this quality, so callers must
        // handle null.
        return CamcorderProfile.getAll(cameraId, CamcorderProfile.QUALITY_HIGH);
    }
}
