/*
 * Static helpers for AppSettings: one shared Gson, conversion between fps ranges and their
 * "lower-upper" text, and a camera's highest exposure compensation. formatRange writes the text
 * form that parseRange reads back.
 */
package app.settings;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.util.Range;

import com.google.gson.Gson;

/** Shared helpers of AppSettings: the Gson instance, fps-range text and the night exposure. */
public final class SettingsHelper {
  public static final Gson json = new Gson();

  private SettingsHelper() {
  }

  // Night default: the highest exposure compensation the camera allows (0 when unknown).
  public static int defaultExposure(Context context, String cameraIdx) {
    try {
      CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
      Range<Integer> range = manager.getCameraCharacteristics(cameraIdx).get(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE);
      // For a range of -12 to 12 this returns 12; any failure, such as an unknown camera id or a
      // missing camera service, returns 0.
      return range != null ? range.getUpper() : 0;
    } catch (Exception e) {
      return 0;
    }
  }

  // "lower-upper" -> Range<Integer>
  public static Range<Integer> parseRange(String text) {
    // Splits at the first '-' and trims both halves: "15-30" gives 15 and 30. Text without '-'
    // throws.
    int separator = text.indexOf('-');
    return new Range<>(Integer.parseInt(text.substring(0, separator).trim()), Integer.parseInt(text.substring(separator + 1).trim()));
  }

  public static String formatRange(Range range) {
    return range.getLower() + "-" + range.getUpper();
  }
}
