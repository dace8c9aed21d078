/*
 * Checks AppSettings, the settings store, against two fake cameras registered with Robolectric's
 * CameraManager shadow. Before each test the static caches in CameraHelper are emptied, and
 * camera() builds each camera's characteristics from its facing, stabilization modes, exposure
 * range and output sizes, with shared frame-rate, focus, scene and zoom ranges. Tests then read
 * and write settings through AppSettings and the default SharedPreferences file it shares with the
 * settings screen. This lets each test seed stored values before constructing a store, or check
 * what the store wrote back.
 */
package com.quadelix.backgroundvideorecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Environment;
import android.os.Looper;
import android.util.Range;
import android.util.Size;

import androidx.preference.PreferenceManager;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

import app.settings.AppSettings;
import app.storage.StorageUtils;
import camera.CameraHelper;

/**
 * J2, the settings store, on two cameras: the front camera "0" (no stabilization, up to 720p,
 * exposure -2..2) and the back camera "1" (stabilization, 4K down to VGA, exposure -4..4), which
 * the camera list puts first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppSettingsTest {
  Application app;
  /**
   * The default preferences file, which AppSettings reads and writes, so tests seed and inspect it
   * directly.
   */
  SharedPreferences prefs;

  @Before
  public void cameras() throws Exception {
    // CameraHelper caches per camera id in static fields, which outlive a test.
    for (Field f : CameraHelper.class.getDeclaredFields()) {
      // Only static fields outlive a test; instance state starts fresh with each new object.
      if (!Modifier.isStatic(f.getModifiers())) continue;
      f.setAccessible(true);
      Object value = f.get(null);
      // Maps are emptied in place; a final collection cannot be reassigned by reflection, so it is
      // emptied too, while a non-final one is set to null instead.
      if (value instanceof Map) ((Map<?, ?>) value).clear();
      else if (value instanceof Collection && Modifier.isFinal(f.getModifiers())) ((Collection<?>) value).clear();
      else if (value instanceof Collection) f.set(null, null);
    }
    app = RuntimeEnvironment.getApplication();
    prefs = PreferenceManager.getDefaultSharedPreferences(app);
    CameraManager manager = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
    // Cameras are registered before any AppSettings is built; the tests expect getCameraIdx to
    // pick camera 1 even though it is added second.
    shadowOf(manager).addCamera("0", camera(CameraCharacteristics.LENS_FACING_FRONT, new int[] {0}, new Range<>(-2, 2),
        new Size(640, 480), new Size(1280, 720)));
    shadowOf(manager).addCamera("1", camera(CameraCharacteristics.LENS_FACING_BACK, new int[] {0, 1}, new Range<>(-4, 4),
        new Size(640, 480), new Size(1280, 720), new Size(1920, 1080), new Size(3840, 2160)));
  }

  static CameraCharacteristics camera(int facing, int[] stabilization, Range<Integer> exposure, Size... sizes) {
    // Starts from empty characteristics, so only the keys set below exist for the code under test.
    CameraCharacteristics c = ShadowCameraCharacteristics.newCameraCharacteristics();
    StreamConfigurationMapBuilder map = StreamConfigurationMapBuilder.newBuilder();
    // selectVideoSize chooses from these output sizes.
    for (Size size : sizes) map.addOutputSize(size);
    shadowOf(c).set(CameraCharacteristics.LENS_FACING, facing);
    shadowOf(c).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, map.build());
    shadowOf(c).set(CameraCharacteristics.CONTROL_AVAILABLE_VIDEO_STABILIZATION_MODES, stabilization);
    shadowOf(c).set(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE, exposure);
    // The same four fps ranges for both cameras; validatesAgainstTheCamera expects 7-30 to be
    // chosen.
    shadowOf(c).set(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES,
        new Range[] {new Range<>(15, 15), new Range<>(15, 30), new Range<>(7, 30), new Range<>(30, 30)});
    shadowOf(c).set(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES, new int[] {0, 3});
    shadowOf(c).set(CameraCharacteristics.CONTROL_AVAILABLE_SCENE_MODES, new int[] {1, 5});
    // Zoom ratio up to 8.37: a stored zoom of 83 reads as 8.3, while 84, which is 8.4, is out of
    // range.
    shadowOf(c).set(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE, new Range<>(1f, 8.37f));
    return c;
  }

  static int zoom(AppSettings s) {
    // prefZoom holds the zoom in tenths, e.g. 10 for 1.0x and 20 for 2.0x, read through the entry
    // at index 19 of AppSettings.properties.
    return s.prefZoom.getValue(s, AppSettings.properties[19]);
  }

  // J2: each camera keeps its own values; a camera without saved values gets its own defaults.
  @Test
  public void switchesPerCameraSettings() {
    AppSettings s = new AppSettings(app);
    // Camera 1 is the default; it supports stabilization, and its default size is 1920x1080
    // although 3840x2160 is also offered.
    assertEquals("1", s.getCameraIdx());
    assertTrue(s.isStabilization());
    assertEquals(new Size(1920, 1080), s.selectVideoSize());
    // Values written here belong to camera 1 and must come back when it is selected again.
    s.prefZoom.setValue(s, AppSettings.properties[19], 20);
    s.prefVideoExposure.setValue(s, AppSettings.properties[12], 1);

    // Camera 0 has no saved values, so it gets its own defaults: stabilization off, night exposure
    // 2 (the top of its -2..2 range), zoom 10 and 1280x720, its largest size.
    s.applyCameraSettings("0");
    assertEquals("0", s.getCameraIdx());
    assertFalse(s.isStabilization());
    assertEquals(2, s.prefVideoExposureNight.getValue(s, AppSettings.properties[13]));
    assertEquals(10, zoom(s));
    assertEquals(new Size(1280, 720), s.selectVideoSize());

    s.applyCameraSettings("1");
    assertTrue(s.isStabilization());
    assertEquals(20, zoom(s));
    // Day exposure 1 was saved for camera 1 and lies within -4..4; night exposure defaults to 4,
    // the top of that range.
    assertEquals(1, s.validateExposure(false));
    assertEquals(4, s.validateExposure(true));
    assertEquals(new Size(1920, 1080), s.selectVideoSize());
  }

  // Saved JSON of older versions names the stabilization mode; broken JSON counts as none saved.
  @Test
  public void readsOldAndBrokenCameraJson() {
    AppSettings s = new AppSettings(app);
    // This saved JSON names stabilization by the text EIS, and camera 0 reads it as stabilization
    // on.
    prefs.edit().putString("pref_video_camera_settings_0", "{\"prefZoom\":30,\"prefVideoStabilization\":\"EIS\"}").commit();
    s.applyCameraSettings("0");
    assertTrue(s.isStabilization());
    assertEquals(30, zoom(s));
    // Truncated JSON counts as nothing saved, so camera 1 falls back to its default zoom of 10
    // while still being selected.
    prefs.edit().putString("pref_video_camera_settings_1", "{\"prefZoom\":").commit();
    s.applyCameraSettings("1");
    assertEquals(10, zoom(s));
    assertEquals("1", s.getCameraIdx());
  }

  // B2/B3: an update from versions 1-3 moves a recording folder that is no longer mounted to the
  // first mounted one and says so; a first start (no version stored) leaves it alone.
  @Test
  public void migratesVersionAndFallsBackToAWritableFolder() throws Exception {
    File external = Environment.getExternalStorageDirectory();
    // The external storage is mounted, while the saved folder under the cache dir is marked
    // unmounted.
    ShadowEnvironment.setExternalStorageState(external, Environment.MEDIA_MOUNTED);
    File removed = new File(app.getCacheDir(), "sdcard/BackgroundVideoRecorder");
    ShadowEnvironment.setExternalStorageState(removed, Environment.MEDIA_UNMOUNTED);
    prefs.edit().putString("pref_record_path", removed.getPath()).commit();

    // No pref_version_code is stored yet, so this is a first start: the path is kept, the version
    // becomes 35 and the folder is handed to the media scanner.
    new AppSettings(app);
    assertEquals(removed.getPath(), prefs.getString("pref_record_path", null));
    assertEquals(35, prefs.getInt("pref_version_code", 0));
    assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(removed.getAbsolutePath()));

    // A stored version of 3 makes the next store migrate: the unmounted path is replaced by the
    // first folder from getRecordingFolders, and a toast reports the change.
    prefs.edit().putInt("pref_version_code", 3).commit();
    new AppSettings(app);
    // Runs the main-looper work the new store posted, so the toast can be read below.
    shadowOf(Looper.getMainLooper()).idle();
    File first = StorageUtils.getRecordingFolders(app, false).get(0);
    assertEquals(first.getAbsolutePath(), prefs.getString("pref_record_path", null));
    assertTrue(ShadowToast.getTextOfLatestToast().contains(app.getString(R.string.msg_record_path_has_changed_text)));
    assertEquals(35, prefs.getInt("pref_version_code", 0));
  }

  // B5: unsupported stored values are replaced by the camera's best ones and kept.
  @Test
  public void validatesAgainstTheCamera() {
    AppSettings s = new AppSettings(app);
    // From 15-15, 15-30, 7-30 and 30-30 the store picks 7-30 and also reports it as the text 7-30.
    assertEquals(new Range<>(7, 30), s.selectFpsRange());
    assertEquals("7-30", s.getFpsRange());
    // Focus modes 0 and 3 are offered and 3 is returned; for scene modes 1 and 5, true gives 5 and
    // false gives 1.
    assertEquals(3, s.validateFocus(false));
    assertEquals(5, s.validateSceneMode(true));
    assertEquals(1, s.validateSceneMode(false));
    // Exposure 5 is outside camera 1's -4..4, so it is replaced by 0.
    s.prefVideoExposure.setValue(s, AppSettings.properties[12], 5);
    assertEquals(0, s.validateExposure(false));
    s.prefZoom.setValue(s, AppSettings.properties[19], 83);
    assertEquals(8.3f, s.validateZoom(), 0.001f);
    // 84 tenths is 8.4x, above the 8.37 limit, so validateZoom falls back to 1x and stores 10.
    s.prefZoom.setValue(s, AppSettings.properties[19], 84);
    assertEquals(1f, s.validateZoom(), 0f);
    assertEquals(10, zoom(s));
    // HEVC switched on in storage is reported as off, and the stored flag is written back as
    // false.
    prefs.edit().putBoolean("pref_video_hevc", true).commit();
    assertFalse(s.isHevcEnabled());
    assertFalse(prefs.getBoolean("pref_video_hevc", true));
  }

  // The settings screen writes the default preferences file, its lists as text.
  @Test
  public void readsWhatTheSettingsScreenWrites() {
    // Lists are stored as strings: size index 1 resolves to 1280x720, and the fps range is parsed
    // from the text 15-30.
    prefs.edit().putString("pref_video_size_idx", "1").putString("pref_video_fps_range", "15-30").commit();
    AppSettings s = new AppSettings(app);
    assertEquals(new Size(1280, 720), s.selectVideoSize());
    assertEquals(new Range<>(15, 30), s.selectFpsRange());
  }
}
