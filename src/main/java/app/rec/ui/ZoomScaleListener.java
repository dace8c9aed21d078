/*
 * Turns pinch gestures on the recording screen into camera zoom. Each scale event multiplies the
 * activity's zoomLevel and bounds it to the current camera's zoom range. It then stores ten times
 * the level as an integer setting and calls applyZoom only when that stored setting changes.
 */
package app.rec.ui;

import android.util.Range;
import android.view.ScaleGestureDetector;

import com.quadelix.backgroundvideorecorder.ui.rec.RecActivity;

import app.settings.AppSettings;
import camera.CameraHelper;
import kotlin.reflect.KProperty;

public final class ZoomScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
    public final RecActivity activity;

    public ZoomScaleListener(RecActivity recActivity) {
        this.activity = recActivity;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scaleGestureDetector, "detector");
        RecActivity recActivity = this.activity;
        // The factor compounds: a level of 2.0 and a factor of 1.237 give about 2.474.
        recActivity.zoomLevel = recActivity.zoomLevel * scaleGestureDetector.getScaleFactor();
        Range zoomRange = CameraHelper.INSTANCE.getZoomRange(recActivity, recActivity.getPrefsManager().getCameraIdx());
        Comparable lower = zoomRange.getLower();
        // The lower bound is applied first: with a lower bound of 1.0, 2.474 passes through
        // unchanged.
        recActivity.zoomLevel = Math.max(((Number) lower).floatValue(), recActivity.zoomLevel);
        // clamp to the camera's range, truncated to two decimals
        float truncated = ((float) ((int) (recActivity.zoomLevel * 100.0f))) / 100.0f;
        // After truncation 2.474 is 2.47, and an upper bound of 10.0 leaves it as is; the upper
        // bound is applied after truncation, the lower one before.
        Comparable upper = zoomRange.getUpper();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(upper, "zoom.upper");
        recActivity.zoomLevel = Math.min(truncated, ((Number) upper).floatValue());
        // The cast drops the fraction, so 2.47 gives 24; a pinch that keeps the same integer
        // leaves the setting alone and skips applyZoom.
        int zoomSetting = (int) (10.0f * recActivity.zoomLevel);
        AppSettings prefsManager = recActivity.getPrefsManager();
        KProperty[] properties = AppSettings.properties;
        KProperty zoomProperty = properties[19];
        if (zoomSetting != prefsManager.prefZoom.getValue(prefsManager, zoomProperty)) {
            prefsManager.prefZoom.setValue(prefsManager, zoomProperty, zoomSetting);
            recActivity.applyZoom();
        }
        // Returning true tells the detector the event was handled, so the next scale factor is
        // measured from this event.
        return true;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scaleGestureDetector, "detector");
        return true;
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scaleGestureDetector, "detector");
    }
}
