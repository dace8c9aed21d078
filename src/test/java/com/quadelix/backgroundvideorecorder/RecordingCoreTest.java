/*
 * Runs real recordings through RecordingServiceTest's setup and start, then inspects the
 * CameraController2 that RecorderService owns. Its shadows bring Robolectric's camera stack closer
 * to a device: capture puts a frame into its targets and reports back, ImageReader images carry
 * one JPEG plane, compressed bitmaps expose the matrix they were made with, and for one test
 * opening the camera is refused as if another app held it. waitFor polls in real time while
 * draining the main looper, because part of the camera work runs on other threads. Teardown
 * restores the time zone, HeldCamera's flag and VideoRecorder2's static rotation before stopping
 * Koin, since all of them outlive a test.
 */
package com.quadelix.backgroundvideorecorder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.media.Image;
import android.os.Handler;
import android.os.Looper;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Range;
import android.util.Size;
import android.util.SizeF;
import android.view.Surface;

import com.quadelix.backgroundvideorecorder.service.RecorderService;
import com.quadelix.backgroundvideorecorder.ui.settings.PrefsActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collection;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl;
import org.robolectric.shadows.ShadowCameraManager;
import org.robolectric.shadows.ShadowImageReader;
import org.robolectric.shadows.ShadowLegacyBitmap;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StreamConfigurationMapBuilder;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.robolectric.util.reflector.ForType;

import app.camera.CameraController;
import app.camera.CameraController2;
import app.settings.AppSettings;
import camera.CameraHelper;
import kotlin.Pair;
import mode.DayNightMode;
import recording.VideoRecorder;
import recording.VideoRecorder2;

/**
 * J8-J11, the camera side of a recording that RecorderService runs, started as RecordingServiceTest
 * starts it (its camera "0", its helpers): photo, day/night mode, camera list and labels, camera
 * taken by another app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RecordingServiceTest.Codec.class, RecordingCoreTest.StillCapture.class, RecordingCoreTest.JpegImage.class,
    RecordingCoreTest.SavedBitmap.class})
public class RecordingCoreTest {
  /**
   * Robolectric's session takes a capture and reports nothing; a device puts the frame into the
   * request's targets (here the ImageReader) and reports the capture started and completed.
   */
  @Implements(className = "android.hardware.camera2.impl.CameraCaptureSessionImpl")
  public static class StillCapture extends ShadowCameraCaptureSessionImpl {
    /**
     * The real session, passed back to the callbacks as the session that made the capture.
     */
    @RealObject CameraCaptureSession session;

    @Implementation
    @Override
    protected int capture(CaptureRequest request, CameraCaptureSession.CaptureCallback callback, Handler handler) {
      // getTargets is hidden API, called by reflection; it gives the surfaces the request writes
      // to.
      Collection<Surface> targets = ReflectionHelpers.callInstanceMethod(request, "getTargets");
      for (Surface target : targets) {
        // Locking and posting an empty canvas queues one frame on each target, which makes an
        // image available in the ImageReader.
        Canvas canvas = target.lockCanvas(null);
        target.unlockCanvasAndPost(canvas);
      }
      TotalCaptureResult result;
      try {
        Class<?> metadata = Class.forName("android.hardware.camera2.impl.CameraMetadataNative");
        // TotalCaptureResult has no public constructor, so it is built by reflection from an empty
        // CameraMetadataNative and an int argument of 0.
        result = ReflectionHelpers.callConstructor(TotalCaptureResult.class,
            ClassParameter.from(metadata, ReflectionHelpers.callConstructor(metadata)), ClassParameter.from(int.class, 0));
      } catch (ClassNotFoundException e) {
        throw new AssertionError(e);
      }
      // Both callbacks are posted to the caller's handler, so they run after capture returns, in
      // the device's order: started, then completed. The timestamp and frame number are both 1.
      handler.post(() -> {
        callback.onCaptureStarted(session, request, 1L, 1L);
        callback.onCaptureCompleted(session, request, result);
      });
      // capture returns the capture's sequence id; here it is always 1.
      return 1;
    }
  }

  /** Robolectric's ImageReader images have no planes; the camera's JPEG image has one, the JPEG. */
  @Implements(className = "android.media.ImageReader$SurfaceImage")
  public static class JpegImage extends ShadowImageReader.ShadowSurfaceImage {
    /**
     * Encoded once by ImageIO from an 8x6 RGB image and shared by every image the reader hands
     * out.
     */
    static final byte[] JPEG = jpeg();

    static byte[] jpeg() {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      try {
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 6, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", out);
      } catch (java.io.IOException e) {
        throw new AssertionError(e);
      }
      return out.toByteArray();
    }

    @Implementation
    protected Image.Plane[] getPlanes() {
      // A single plane whose buffer holds the whole JPEG, so row and pixel strides are 0. Each
      // call wraps the array afresh, so every reader starts at position 0.
      return new Image.Plane[] {new Image.Plane() {
        @Override public int getRowStride() { return 0; }
        @Override public int getPixelStride() { return 0; }
        @Override public ByteBuffer getBuffer() { return ByteBuffer.wrap(JPEG); }
      }};
    }
  }

  /** Robolectric's bitmaps keep the matrix they were made with, not turned pixels: the saved one's is kept. */
  @Implements(Bitmap.class)
  public static class SavedBitmap extends ShadowLegacyBitmap {
    /**
     * Static, because the bitmap is made inside the app; it holds the matrix of the most recently
     * compressed bitmap and is read after the photo's toast.
     */
    static Matrix matrix;

    @Implementation
    @Override
    protected boolean compress(Bitmap.CompressFormat format, int quality, OutputStream stream) {
      // getCreatedFromMatrix is the matrix the bitmap was created with, such as the rotation
      // passed to createBitmap, recorded before the real compress runs.
      matrix = getCreatedFromMatrix();
      return super.compress(format, quality, stream);
    }
  }

  // RecordingServiceTest's setup, start and teardown are reused by calling them by hand on this
  // instance.
  final RecordingServiceTest recording = new RecordingServiceTest();
  // Taken at construction, before localTime changes the default zone, and set back in teardown.
  final TimeZone zone = TimeZone.getDefault();

  @Before
  public void devices() {
    recording.devices();
  }

  @After
  public void stopKoin() throws ReflectiveOperationException {
    TimeZone.setDefault(zone);
    HeldCamera.held = false;
    VideoRecorder2.cameraRotation = null;
    recording.stopKoin();
  }

  static CameraController2 camera(ServiceController<RecorderService> service) {
    // The controller is cast to CameraController2 to reach its session, device, request builder
    // and retry fields.
    return (CameraController2) service.get().getCameraController();
  }

  // At most 50 polls, 100 ms apart, about 5 s in total. The main looper is drained after each
  // sleep so posted callbacks run, and the final assert fails if the condition still does not
  // hold.
  static void waitFor(java.util.function.BooleanSupplier condition) {
    for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
      try { Thread.sleep(100); } catch (InterruptedException e) { throw new AssertionError(e); }
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertTrue(condition.getAsBoolean());
  }

  // J8: the overlay's photo button during a recording takes a still picture through the session's
  // ImageReader and saves it as a JPEG in the recording folder's Photos (MediaStore on API 29+),
  // turned for the screen's rotation: a back camera at 270 degrees is turned, not mirrored. Frames
  // left in the reader are let go first, so the reader has room for the photo.
  @Test
  public void photoLandsInPhotos() throws Exception {
    // camera "0" also gives JPEG stills (the size list is cached per camera id)
    CameraManager manager = (CameraManager) recording.app.getSystemService(Context.CAMERA_SERVICE);
    // Camera 0's stream map is replaced by one that lists a 1280x720 output plus a 1280x720 JPEG
    // output, so a still can be sized.
    shadowOf(manager.getCameraCharacteristics("0")).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP,
        StreamConfigurationMapBuilder.newBuilder().addOutputSize(new Size(1280, 720))
            .addOutputSize(0x21 /* HAL_PIXEL_FORMAT_BLOB: JPEG, as the map holds it */, new Size(1280, 720)).build());
    // Dropping the cached entry makes the next size lookup read the new map.
    CameraHelper.INSTANCE.getOutputSizesCache().remove("0");
    ServiceController<RecorderService> service = recording.startRecording();
    CameraController2 camera = camera(service);
    waitFor(() -> camera.sessionActive.get());
    assertNotNull(camera.imageReader);
    // the photo's row, the next one, writes into a stream that the test reads
    ContentResolver resolver = camera.context.getContentResolver();
    Uri images = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
    // An empty row is inserted to learn the current id; the photo's row gets that id + 1, e.g. 5
    // then 6, and its stream is registered before the click.
    Uri photo = ContentUris.withAppendedId(images, ContentUris.parseId(resolver.insert(images, new ContentValues())) + 1);
    ByteArrayOutputStream saved = new ByteArrayOutputStream();
    shadowOf(resolver).registerOutputStream(photo, saved);

    Surface reader = camera.imageReader.getSurface();
    // Posts maxImages frames, which fills the reader, so the photo can only be taken if the app
    // lets those frames go first.
    for (int i = 0; i < camera.imageReader.getMaxImages(); i++) {
      reader.unlockCanvasAndPost(reader.lockCanvas(null));
    }
    // Sets the screen rotation the recorder reads; the field is static, so teardown sets it back
    // to null.
    VideoRecorder2.cameraRotation = Surface.ROTATION_180;

    // The count taken before the click; a higher count afterwards marks the saved-photo toast.
    int toasts = ShadowToast.shownToastCount();
    service.get().getFloatingControls().binding.photoButton.performClick();
    waitFor(() -> ShadowToast.shownToastCount() > toasts);
    File photos = camera.prefs.getStorageFolder(false, true);
    // With the arguments shown, the photos folder must equal a Photos folder directly under the
    // default storage folder.
    assertEquals(new File(AppSettings.getStorageFolderWithDefaults(camera.prefs, false, false, 3), "Photos"), photos);
    String toast = ShadowToast.getTextOfLatestToast();
    assertTrue(toast, toast.startsWith(recording.app.getString(R.string.msg_photo_was_saved)));
    assertTrue(toast, toast.contains(photos + "/") && toast.endsWith(".jpg"));
    // Reads the photo's own row: its MediaStore path, its type, and its pending flag, which must
    // be 0 once writing has finished.
    try (android.database.Cursor row = resolver.query(photo, new String[] {MediaStore.MediaColumns.RELATIVE_PATH,
        MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.IS_PENDING}, null, null, null)) {
      assertTrue(row.moveToFirst());
      assertEquals("DCIM/BackgroundVideoRecorder/Photos", row.getString(0));
      assertEquals("image/jpeg", row.getString(1));
      assertEquals(0, row.getInt(2));
    }
    byte[] jpeg = saved.toByteArray();
    // A JPEG begins with the start-of-image marker 0xFF 0xD8.
    assertTrue(jpeg.length > 2 && jpeg[0] == (byte) 0xFF && jpeg[1] == (byte) 0xD8);
    Matrix turned = new Matrix();
    // A plain -90 degree rotation with no scaling: the back camera at 270 with screen rotation 180
    // must be turned, and a mirror would show as a negative scale.
    turned.setRotate(-90f);
    float[] expected = new float[9];
    float[] actual = new float[9];
    turned.getValues(expected);
    SavedBitmap.matrix.getValues(actual);
    // The two matrices are compared element by element within 1e-6, since sin and cos of a quarter
    // turn leave tiny float errors.
    assertArrayEquals(expected, actual, 1e-6f);
  }

  static boolean torch(CameraController2 camera) {
    // Integer.valueOf(...).equals is used, so a flash mode missing from the builder (null) counts
    // as no torch instead of throwing.
    return Integer.valueOf(CaptureRequest.FLASH_MODE_TORCH).equals(camera.previewBuilder.get(CaptureRequest.FLASH_MODE));
  }

  @SuppressWarnings("unchecked")
  static Pair<DayNightMode, Boolean> mode(CameraController camera) {
    // modeState holds a Pair of the day/night mode and whether night is in effect; the cast is
    // unchecked because the holder's type parameter is erased.
    return (Pair<DayNightMode, Boolean>) camera.modeState.getValue();
  }

  /** Sets the device's local time of day (the app reads the hour from Calendar) by its time zone. */
  static void localTime(int hour, int minute, int second) {
    // Milliseconds since midnight UTC now, e.g. 43,200,000 at 12:00 UTC.
    long now = System.currentTimeMillis() % 86_400_000L;
    // The zone's offset is the wanted time minus now, so the local clock reads the wanted time.
    // For 19:59:50, which is 71,990,000 ms, at 12:00 UTC the offset is 28,790,000 ms; the offset
    // may also be negative. The clock keeps running after the call.
    TimeZone.setDefault(new SimpleTimeZone((int) (((hour * 60 + minute) * 60 + second) * 1000L - now), "test"));
  }

  // J9: the day/night toggle cycles DAY -> NIGHT (torch, night scene mode) -> AUTO -> DAY; in AUTO the
  // scheduled switch turns night on at the night hour.
  @Test
  public void dayNightCyclesAndSwitchesAtNightHour() throws Exception {
    // camera "0" runs its scene modes (night at night, face priority by day) under CONTROL_MODE
    CameraManager manager = (CameraManager) recording.app.getSystemService(Context.CAMERA_SERVICE);
    shadowOf(manager.getCameraCharacteristics("0")).set(CameraCharacteristics.CONTROL_AVAILABLE_MODES,
        new int[] {CaptureRequest.CONTROL_MODE_AUTO, CaptureRequest.CONTROL_MODE_USE_SCENE_MODE});
    CameraController2 camera = camera(recording.startRecording());
    AppSettings prefs = camera.prefs;
    waitFor(() -> camera.sessionActive.get());
    // Day begins at hour 7 and night at hour 20, set through the preference delegates, which take
    // the owner and its property metadata.
    prefs.prefVideoDayNightAutoModeDayTimeHour.setValue(prefs, AppSettings.properties[5], 7);
    prefs.prefVideoDayNightAutoModeNightTimeHour.setValue(prefs, AppSettings.properties[6], 20);
    assertEquals(new Pair<>(DayNightMode.DAY, false), mode(camera));

    // Each applyDayNightMode(true) moves to the next mode; the test waits for the session to be
    // active again before reading the request.
    camera.applyDayNightMode(true);
    waitFor(() -> camera.sessionActive.get());
    assertEquals(new Pair<>(DayNightMode.NIGHT, true), mode(camera));
    assertTrue(torch(camera));
    assertEquals(CaptureRequest.CONTROL_MODE_USE_SCENE_MODE, (int) camera.previewBuilder.get(CaptureRequest.CONTROL_MODE));

    // At 19:59:50, ten seconds before the night hour, AUTO must pick day.
    localTime(19, 59, 50);
    camera.applyDayNightMode(true);
    waitFor(() -> camera.sessionActive.get());
    assertEquals(new Pair<>(DayNightMode.AUTO_DAY_NIGHT, false), mode(camera));
    assertFalse(torch(camera));
    // In AUTO a job is scheduled for the next switch.
    assertNotNull(camera.scheduledJob);
    // by day the scene mode leaves the night one, and the control mode is back to auto
    assertEquals(CaptureRequest.CONTROL_SCENE_MODE_FACE_PRIORITY, (int) camera.previewBuilder.get(CaptureRequest.CONTROL_SCENE_MODE));
    assertEquals(CaptureRequest.CONTROL_MODE_AUTO, (int) camera.previewBuilder.get(CaptureRequest.CONTROL_MODE));

    // 15 s later it is 20:00:05
    localTime(20, 0, 5);
    // The zone is set to 20:00:05 first, so the scheduled switch, run by moving the looper's clock
    // 15 s, reads a night hour.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
    waitFor(() -> camera.sessionActive.get() && torch(camera));
    assertEquals(new Pair<>(DayNightMode.AUTO_DAY_NIGHT, true), mode(camera));

    camera.applyDayNightMode(true);
    waitFor(() -> camera.sessionActive.get());
    assertEquals(new Pair<>(DayNightMode.DAY, false), mode(camera));
    // Leaving AUTO cancels the scheduled switch and clears the field.
    assertNull(camera.scheduledJob);
    assertFalse(torch(camera));
  }

  // J10: the cameras the device offers are listed back-facing first and labelled with facing,
  // number, aperture and field of view, as the settings' camera list shows them.
  @Test
  public void camerasAreListedAndLabelled() throws Exception {
    CameraManager manager = (CameraManager) recording.app.getSystemService(Context.CAMERA_SERVICE);
    CameraCharacteristics front = AppSettingsTest.camera(CameraCharacteristics.LENS_FACING_FRONT, new int[] {0},
        new Range<>(-2, 2), new Size(1280, 720));
    CameraCharacteristics wide = AppSettingsTest.camera(CameraCharacteristics.LENS_FACING_BACK, new int[] {0},
        new Range<>(-2, 2), new Size(1280, 720));
    // Only this back camera gets an aperture, a focal length and a sensor size, so only its label
    // carries the aperture and field-of-view lines.
    shadowOf(wide).set(CameraCharacteristics.LENS_INFO_AVAILABLE_APERTURES, new float[] {1.8f});
    shadowOf(wide).set(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS, new float[] {4.0f});
    shadowOf(wide).set(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE, new SizeF(6.4f, 4.8f));
    shadowOf(manager).addCamera("1", front);
    shadowOf(manager).addCamera("2", wide);
    CameraHelper.cameraIdList = null; // the list is cached while the number of cameras stays
    org.robolectric.android.controller.ActivityController<PrefsActivity> screen =
        Robolectric.buildActivity(PrefsActivity.class).setup();
    PrefsActivity settings = screen.get();
    androidx.preference.ListPreference list = SettingsScreenTest.OnHost.openPage(settings, R.string.pref_screen_video)
        .findPreference(settings.getString(R.string.pref_video_camera));
    // Back cameras come first in id order, then the front one: 0, 2, 1.
    assertEquals(Arrays.asList("0", "2", "1"), Arrays.asList(list.getEntryValues()));
    assertEquals(Arrays.asList("Back camera 1",
        "Back camera 2\nAperture: f/1.8\nField of view: horizontal 94°, vertical 62°", "Front camera 1"),
        Arrays.asList(list.getEntries()).stream().map(CharSequence::toString).collect(java.util.stream.Collectors.toList()));
    screen.pause().stop().destroy(); // PrefsActivity.isForeground keeps recordings from stopping
  }

  /** While another app holds the camera, the device opens and answers ERROR_CAMERA_IN_USE. */
  @Implements(CameraManager.class)
  public static class HeldCamera extends ShadowCameraManager {
    /**
     * Volatile, because the test thread writes it while camera callbacks read it on other threads.
     */
    static volatile boolean held;
    /**
     * Counts refused opens, so the test can see the retry happen more than once.
     */
    static final AtomicInteger refused = new AtomicInteger();
    @RealObject CameraManager manager;

    /**
     * A reflector to CameraManager's own openCamera, so this shadow can pass the open past its
     * override to the rest of the camera stack.
     */
    @ForType(CameraManager.class)
    interface Direct {
      @org.robolectric.util.reflector.Direct
      void openCamera(String id, Executor executor, CameraDevice.StateCallback callback);
    }

    @Implementation
    protected void openCamera(String id, Executor executor, CameraDevice.StateCallback callback) {
      // When the camera is not held, the app's callback is used unchanged. When held, the device
      // does open, but the app is told ERROR_CAMERA_IN_USE instead of onOpened; disconnects and
      // other errors pass straight through.
      CameraDevice.StateCallback answer = !held ? callback : new CameraDevice.StateCallback() {
        @Override public void onOpened(CameraDevice device) {
          refused.incrementAndGet();
          callback.onError(device, ERROR_CAMERA_IN_USE);
        }
        @Override public void onDisconnected(CameraDevice device) { callback.onDisconnected(device); }
        @Override public void onError(CameraDevice device, int error) { callback.onError(device, error); }
      };
      reflector(Direct.class, manager).openCamera(id, executor, answer);
    }
  }

  // J11: another app takes the camera during a recording: "camera busy" is reported, the recording
  // goes on, the camera is opened again every second while it is in use, and once free it is back.
  @Test
  @Config(shadows = HeldCamera.class)
  public void cameraTakenDuringRecordingIsRetriedAndBack() {
    ServiceController<RecorderService> service = recording.startRecording();
    CameraController2 camera = camera(service);
    waitFor(() -> camera.sessionActive.get());
    // Kept so the test can check that the camera which comes back is a new device.
    CameraDevice lost = camera.cameraDevice;
    HeldCamera.held = true;
    HeldCamera.refused.set(0);
    // Disconnects the open camera, as happens when another app takes it; every reopen from here on
    // is refused.
    shadowOf((CameraManager) recording.app.getSystemService(Context.CAMERA_SERVICE)).triggerDisconnect();
    waitFor(() -> camera.retryScheduled.get());
    shadowOf(Looper.getMainLooper()).idle();
    // The status view first shows the app's busy message.
    assertEquals(recording.app.getString(R.string.camera_error_busy), service.get().getVideoRecorder().delegate.getStatusView().getValue());
    // Four one-second steps give the once-a-second retry room to be refused at least twice.
    for (int i = 0; i < 4; i++) RecordingServiceTest.idle(1);
    assertTrue(HeldCamera.refused.get() >= 2);
    // Later statuses carry the error name from a refused reopen.
    assertTrue(service.get().getVideoRecorder().delegate.getStatusView().getValue().contains("ERROR_CAMERA_IN_USE"));
    assertTrue(VideoRecorder.isRecordingActive());

    HeldCamera.held = false;
    // Up to six one-second steps for a retry to reopen the camera once it is free.
    for (int i = 0; i < 6 && camera.cameraDevice == null; i++) RecordingServiceTest.idle(1);
    assertNotNull(camera.cameraDevice);
    assertNotSame(lost, camera.cameraDevice);
    assertFalse(camera.retryScheduled.get());
    assertTrue(VideoRecorder.isRecordingActive());
  }

  // J11: a camera error 4 (ERROR_CAMERA_DEVICE) during a recording closes the device; the retry opens a new one.
  @Test
  public void cameraDeviceErrorDuringRecordingReopensTheCamera() {
    ServiceController<RecorderService> service = recording.startRecording();
    CameraController2 camera = camera(service);
    waitFor(() -> camera.sessionActive.get());
    CameraDevice failed = camera.cameraDevice;
    // Calls the device callback directly, as the camera stack would on a fatal device error.
    camera.getDeviceCallback().onError(failed, CameraDevice.StateCallback.ERROR_CAMERA_DEVICE);
    // Up to three one-second steps until a device other than the failed one is open.
    for (int i = 0; i < 3 && (camera.cameraDevice == null || camera.cameraDevice == failed); i++) RecordingServiceTest.idle(1);
    assertNotNull(camera.cameraDevice);
    assertNotSame(failed, camera.cameraDevice);
    assertTrue(VideoRecorder.isRecordingActive());
  }
}
