/*
 * Robolectric tests that start RecorderService from the app's own launcher intent, on a device
 * with one back camera, and check the output files, notification action, media scanning and
 * MediaStore rows that result. devices() sets up every test: it grants permissions, mounts
 * storage, reports plenty of free space, runs the androidx startup provider and registers the
 * camera. startRecording() builds the service and pumps the main looper with idle() until the
 * static recording flag turns on. Each test then drives the service with a stop intent, battery
 * broadcasts or direct calls on its VideoRecorder2 delegate. After each test, stopKoin() stops
 * Koin and clears that static flag, because both outlive the test.
 */
package com.quadelix.backgroundvideorecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.MediaCodec;
import android.media.MediaRecorder;
import android.view.Surface;
import android.os.Environment;
import android.os.Looper;
import android.util.Range;
import android.util.Size;

import com.quadelix.backgroundvideorecorder.service.RecorderService;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import app.settings.AppSettings;
import app.ui.helpers.RecorderServiceLauncher;
import recording.VideoRecorder;

/** J3-J7 through RecorderService started as the app starts it, on a Robolectric camera2 device. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RecordingServiceTest.Codec.class, RecordingServiceTest.Recorder.class})
public class RecordingServiceTest {
  /** Robolectric leaves MediaCodec's native persistent input surface null; the device gives one. */
  @Implements(MediaCodec.class)
  public static class Codec extends ShadowMediaCodec {
    /**
     * Overrides the shadow's static method, so each call builds a MediaCodec.PersistentSurface
     * through reflection and returns it as a Surface.
     */
    @Implementation
    protected static Surface createPersistentInputSurface() throws ReflectiveOperationException {
      // The nested class is not public API, so it is looked up by its binary name and its
      // no-argument constructor is fetched with getDeclaredConstructor.
      java.lang.reflect.Constructor<?> c =
          Class.forName("android.media.MediaCodec$PersistentSurface").getDeclaredConstructor();
      // Without setAccessible, newInstance on the non-public constructor throws
      // IllegalAccessException and the calling code would fail.
      c.setAccessible(true);
      return (Surface) c.newInstance();
    }
  }

  /** A reset recorder is back in its initial state, with no audio source, as on the device. */
  @Implements(MediaRecorder.class)
  public static class Recorder extends ShadowMediaRecorder {
    /**
     * Runs the shadow's own reset first, then forces the shadow's audioSource field back to 0. The
     * audio tests read getAudioSource() and expect 0 for a silent segment after the recorder is
     * reused.
     */
    @Implementation
    @Override
    protected void reset() {
      super.reset();
      org.robolectric.util.ReflectionHelpers.setField(this, "audioSource", 0);
    }
  }

  // Assigned in devices() before every test and used by the helpers and tests that follow.
  Application app;

  @Before
  public void devices() {
    app = RuntimeEnvironment.getApplication();
    shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
        Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_MEDIA_VIDEO);
    // Without a mounted state, external storage would not count as usable for the recording
    // folder.
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    // Registers 10,000,000 total, free and available blocks for the root path, so free-space
    // checks pass. lowSpaceDeletesOldVideos registers its own smaller figures over these.
    org.robolectric.shadows.ShadowStatFs.registerStats("/", 10_000_000, 10_000_000, 10_000_000);
    // Runs the androidx startup provider under the app's authority, so its registered initializers
    // run as they do when the app starts.
    Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class,
        "com.quadelix.backgroundvideorecorder.androidx-startup");
    CameraManager manager = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
    // Adds camera "0", facing back, with characteristics built by AppSettingsTest.camera from an
    // int array {0}, the range -2..2 and a 1280x720 size.
    shadowOf(manager).addCamera("0", AppSettingsTest.camera(CameraCharacteristics.LENS_FACING_BACK, new int[] {0},
        new Range<>(-2, 2), new Size(1280, 720)));
  }

  @After
  @SuppressWarnings("unchecked")
  public void stopKoin() throws ReflectiveOperationException {
    // If the global Koin context were left started, startKoin in the next test's application would
    // fail because a context already exists.
    GlobalContext.INSTANCE.stopKoin();
    // the recording state is static and outlives a test
    java.lang.reflect.Field active = recording.VideoRecorder2.class.getDeclaredField("recordingActive");
    // The field is private and static, so access is opened first and get(null) reads it without an
    // instance.
    active.setAccessible(true);
    ((java.util.concurrent.atomic.AtomicReference<Boolean>) active.get(null)).set(false);
  }

  // Moves the main looper's clock forward by the given seconds and runs the tasks that fall due.
  // It then sleeps 100 ms of real time so background threads can post their results, and runs
  // whatever they posted. For example, idle(2) covers two simulated seconds plus one real tenth of
  // a second.
  static void idle(int seconds) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    try { Thread.sleep(100); } catch (InterruptedException e) { throw new AssertionError(e); }
    shadowOf(Looper.getMainLooper()).idle();
  }

  // Reads the title of the first action on the notification with id 113; assertNotNull fails the
  // test if that notification was never posted.
  static String actionTitle(Application app) {
    Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(113);
    assertNotNull(n);
    return n.actions[0].title.toString();
  }

  // startCommand(0, 1) passes flags 0 and start id 1. The loop polls at most 20 times with idle(1)
  // and stops as soon as the recording flag is set, so it allows up to 20 simulated seconds before
  // the assertion fails.
  ServiceController<RecorderService> startRecording() {
    ServiceController<RecorderService> service = Robolectric.buildService(RecorderService.class,
        RecorderServiceLauncher.createStartRecordingIntent(app)).create().startCommand(0, 1);
    for (int i = 0; i < 20 && !VideoRecorder.isRecordingActive(); i++) idle(1);
    assertTrue(VideoRecorder.isRecordingActive());
    return service;
  }

  // J3: the app's start intent opens the camera and records into <recording folder>/Videos, with
  // notification 113 offering "stop"; the stop intent publishes the file and leaves the service idle.
  @Test
  public void recordsIntoTheRecordingFolderAndStops() {
    ServiceController<RecorderService> service = startRecording();
    RecorderService s = service.get();
    // The expected folder is built from the service's own prefs, with the same arguments the test
    // uses everywhere, plus the "Videos" subfolder.
    File videos = new File(AppSettings.getStorageFolderWithDefaults(s.getPrefs(), false, false, 3), "Videos");
    // The path the service handed to its MediaRecorder, as the shadow recorded it.
    String output = shadowOf(s.getVideoRecorder().delegate.getMediaRecorder()).getOutputPath();
    assertEquals(videos, new File(output).getParentFile());
    assertEquals(app.getString(R.string.recording_stop_text), actionTitle(app));

    // Sent through the same controller with start id 2, so the stop reaches the running service
    // instance and not a new one.
    service.withIntent(new Intent("com.example.backgroundvideorecorder.STOP_RECORDING").setPackage(app.getPackageName()))
        .startCommand(0, 2);
    idle(2);
    assertFalse(VideoRecorder.isRecordingActive());
    // Besides the static flag, the recorder's status value must also read FALSE.
    assertEquals(Boolean.FALSE, s.getVideoRecorder().getRecordingStatus().getValue());
    assertEquals(app.getString(R.string.recording_start_text), actionTitle(app));
    // The stopped file's path must be among those passed to the media scanner.
    assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(output));
  }

  // J4: a recording locked while it runs lands in <recording folder>/Locked when it stops.
  @Test
  public void lockedRecordingMovesToLocked() {
    ServiceController<RecorderService> service = startRecording();
    RecorderService s = service.get();
    // Locks the running segment directly on the delegate before the stop is sent, so the lock is
    // in place when the file is moved.
    s.getVideoRecorder().delegate.setLocked(true);
    service.withIntent(new Intent("com.example.backgroundvideorecorder.STOP_RECORDING").setPackage(app.getPackageName()))
        .startCommand(0, 2);
    idle(2);
    File locked = new File(AppSettings.getStorageFolderWithDefaults(s.getPrefs(), false, false, 3), "Locked");
    // Takes the first scanned path ending in .mp4; get() throws NoSuchElementException and fails
    // the test if none was scanned.
    String published = ShadowMediaScannerConnection.getSavedPaths().stream()
        .filter(path -> path.endsWith(".mp4")).findFirst().get();
    assertEquals(locked, new File(published).getParentFile());
    // Checks that the file itself now sits in the Locked folder, not only that its path was
    // reported there.
    assertTrue(new File(published).exists());
  }

  // J7: the battery falling to 3 % or below, 15 s or more into a recording, stops it.
  @Test
  public void lowBatteryStopsTheRecording() throws ReflectiveOperationException {
    ServiceController<RecorderService> svc = startRecording();
    // the app reads the wall clock: the recording started 16 s ago
    java.lang.reflect.Field started = recording.VideoRecorder2.class.getDeclaredField("lastStartTime");
    started.setAccessible(true);
    // Sets lastStartTime 16,000 ms back, so the elapsed time the service computes is about 16 s,
    // past the 15 s threshold.
    started.setLong(svc.get().getVideoRecorder().delegate, System.currentTimeMillis() - 16_000);
    // A level of 5 on a scale of 100 is 5 %, above 3 %, so the recording must keep running.
    app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 5).putExtra("scale", 100));
    idle(1);
    assertTrue(VideoRecorder.isRecordingActive());
    // A level of 2 on a scale of 100 is 2 %, which meets the 3 %-or-below rule, so the recording
    // must stop.
    app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 2).putExtra("scale", 100));
    idle(2);
    assertFalse(VideoRecorder.isRecordingActive());
  }

  // J6: with auto-delete on and under 120 MB free, a start deletes old videos to make room and,
  // the space still short, refuses with the low-space warning.
  @Test
  public void lowSpaceDeletesOldVideos() throws java.io.IOException {
    // Registers only 100 total and 10 free and available blocks for the root path, so the start
    // finds too little room.
    org.robolectric.shadows.ShadowStatFs.registerStats("/", 100, 10, 10);
    AppSettings settings = new AppSettings(app);
    // Turns the auto-delete setting on through its property setter, which takes the owner and the
    // property at index 29.
    settings.prefRulesAutoDeleting.setValue(settings, AppSettings.properties[29], true);
    File videos = new File(AppSettings.getStorageFolderWithDefaults(settings, false, false, 3), "Videos");
    videos.mkdirs();
    File old = new File(videos, "old.mp4");
    // createNewFile returns true only when it made a new file, which confirms the old video is
    // present before the start.
    assertTrue(old.createNewFile());
    // The service is built directly rather than through startRecording(), because here the
    // recording must not become active.
    Robolectric.buildService(RecorderService.class, RecorderServiceLauncher.createStartRecordingIntent(app))
        .create().startCommand(0, 1);
    // Polls for up to 10 simulated seconds until the old file is gone, then idles once more so the
    // refusal and its toast are posted.
    for (int i = 0; i < 10 && old.exists(); i++) idle(1);
    idle(1);
    assertFalse(old.exists());
    assertFalse(VideoRecorder.isRecordingActive());
    // startsWith is used because the toast can carry more text after the low-space message.
    assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()
        .startsWith(app.getString(R.string.recording_stop_not_enough_space_msg)));
  }

  // J5: toggling audio while recording ends the segment and records the next one with sound.
  @Test
  public void toggleAudioRestartsWithSound() throws InterruptedException {
    // Declares a microphone so the service is allowed to record sound once audio is toggled on.
    shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.microphone", true);
    AppSettings settings = new AppSettings(app);
    // Audio is switched off before the start, so the first segment must report audio source 0.
    settings.prefAudioRecording.setValue(settings, AppSettings.properties[24], false);
    ServiceController<RecorderService> service = startRecording();
    recording.VideoRecorder2 recorder = service.get().getVideoRecorder().delegate;
    assertEquals(0, shadowOf(recorder.getMediaRecorder()).getAudioSource());
    // Between segments getMediaRecorder() can be null. The loop waits through that and while the
    // source is still 0, for up to 30 rounds of 100 ms real time plus 100 ms of looper time.
    recorder.toggleAudio();
    for (int i = 0; i < 30 && recorder.getMediaRecorder() != null
        && shadowOf(recorder.getMediaRecorder()).getAudioSource() == 0; i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
    assertTrue(VideoRecorder.isRecordingActive());
    assertEquals(MediaRecorder.AudioSource.CAMCORDER, shadowOf(recorder.getMediaRecorder()).getAudioSource());
  }

  // J5 on the MediaStore route (each segment's file name taken already): a segment's stop clears
  // its entry's IS_PENDING and the next segment starts; the mic button twice gives sound, then none.
  @Test
  public void toggleAudioTwiceOnTheMediaStoreRoute() throws Exception {
    shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.microphone", true);
    AppSettings settings = new AppSettings(app);
    settings.prefAudioRecording.setValue(settings, AppSettings.properties[24], false);
    // This is the same Videos folder the recorder writes to, so the files made below block its
    // segment names.
    File videos = new File(AppSettings.getStorageFolderWithDefaults(settings, false, false, 3), "Videos");
    videos.mkdirs();
    // The pattern matches names made of the date, then hours, minutes and seconds marked h, m and
    // s, with an .mp4 extension added below.
    java.text.SimpleDateFormat name = new java.text.SimpleDateFormat("yyyy-MM-dd HH'h' mm'm' ss's'", java.util.Locale.ENGLISH);
    // Creates one file for each of the next 60 seconds, starting now, so every segment name in
    // that minute is already taken.
    for (int second = 0; second < 60; second++) {
      new File(videos, name.format(new java.util.Date(System.currentTimeMillis() + second * 1000L)) + ".mp4").createNewFile();
    }
    recording.VideoRecorder2 recorder = startRecording().get().getVideoRecorder().delegate;
    // Expected audio source per segment: none, then CAMCORDER after the first toggle, then none
    // after the second.
    int[] sources = {0, MediaRecorder.AudioSource.CAMCORDER, 0};
    for (int segment = 0; segment < sources.length; segment++) {
      if (segment > 0) {
        // Lets the current segment run for 1.6 s of real time before the mic is toggled.
        Thread.sleep(1600);
        recorder.toggleAudio();
      }
      // Waits while no recorder exists, the flag is off, or the source does not yet match the
      // expected one, giving up after 30 rounds.
      for (int i = 0; i < 30 && (recorder.getMediaRecorder() == null || !VideoRecorder.isRecordingActive()
          || shadowOf(recorder.getMediaRecorder()).getAudioSource() != sources[segment]); i++) {
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      }
      assertTrue(VideoRecorder.isRecordingActive());
      assertEquals(sources[segment], shadowOf(recorder.getMediaRecorder()).getAudioSource());
    }
    // Sorting by _id returns the rows in insertion order, which is the order the segments were
    // created.
    try (android.database.Cursor rows = app.getContentResolver().query(android.provider.MediaStore.Video.Media
        .getContentUri(android.provider.MediaStore.VOLUME_EXTERNAL_PRIMARY), new String[] {"is_pending"}, null, null, "_id")) {
      assertEquals(3, rows.getCount());
      for (int segment = 0; segment < 3; segment++) {
        assertTrue(rows.moveToNext());
        // The first two segments were stopped, so their is_pending is 0; the third is still
        // recording, so its entry stays pending at 1.
        assertEquals(segment < 2 ? 0 : 1, rows.getInt(0));
      }
    }
  }
}
