package com.google.android.gms.internal.ads;

import android.app.ForegroundServiceStartNotAllowedException;
import android.media.CamcorderProfile;
import android.media.EncoderProfiles;

/**
 * App code, not the ads SDK: the shrinker's outlines of newer-API calls, merged into this class.
 */
public final class oi1 {
    private oi1() {
    }

    // Android 12+: whether a service start failed because the app may not start a foreground
    // service from the background.
    public static boolean v(Exception e) {
        return e instanceof ForegroundServiceStartNotAllowedException;
    }

    // Android 12+: the camera's high-quality recording profiles.
    public static EncoderProfiles i(String cameraId) {
        return CamcorderProfile.getAll(cameraId, CamcorderProfile.QUALITY_HIGH);
    }
}
