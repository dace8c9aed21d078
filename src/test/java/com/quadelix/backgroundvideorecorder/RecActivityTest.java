/*
 * Opens RecActivity from the package's launch intent, then clicks, taps and presses keys on it and
 * checks the RecorderService starts, screens and dialogs that follow. Setup grants the camera,
 * audio, storage and notification permissions, mounts external storage, creates the
 * androidx-startup provider and adds a back and a front camera. Tests never run the service:
 * recording() sets VideoRecorder2's static flag directly, and the other helpers are static so
 * other test classes can use them too. Teardown clears that flag and stops the global Koin.
 */
package com.quadelix.backgroundvideorecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Range;
import android.util.Size;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.quadelix.backgroundvideorecorder.app.App;
import com.quadelix.backgroundvideorecorder.service.RecorderService;
import com.quadelix.backgroundvideorecorder.ui.rec.RecActivity;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import app.binding.PlayerControlsBinding;
import app.settings.AppSettings;
import recording.VideoRecorder2;

/** J12-J16: the launcher RecActivity, opened as Android opens it, with its buttons and gestures. */
@RunWith(RobolectricTestRunner.class)
public class RecActivityTest {
  static final String START = "com.example.backgroundvideorecorder.START_RECORDING";
  Application app;
  AppSettings prefs;

  @Before
  public void devices() {
    app = RuntimeEnvironment.getApplication();
    shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_MEDIA_VIDEO);
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    // as on Android, unbinding does not call onServiceDisconnected (Robolectric does by default)
    shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
    // The startup provider is created by hand under the authority the manifest gives it, because
    // this runner creates manifest providers only when a test asks for one.
    Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class,
        "com.quadelix.backgroundvideorecorder.androidx-startup");
    CameraManager manager = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
    shadowOf(manager).addCamera("0", AppSettingsTest.camera(CameraCharacteristics.LENS_FACING_BACK, new int[] {0},
        new Range<>(-2, 2), new Size(1280, 720)));
    shadowOf(manager).addCamera("1", AppSettingsTest.camera(CameraCharacteristics.LENS_FACING_FRONT, new int[] {0},
        new Range<>(-2, 2), new Size(1280, 720)));
    // AppSettings is taken from the Koin graph that App started, so it is the same instance the
    // app's components resolve.
    prefs = KoinJavaComponent.get(AppSettings.class);
  }

  @After
  public void stopKoin() throws Exception {
    recording(false);
    GlobalContext.INSTANCE.stopKoin();
  }

  // The recorder's shared state, as RecorderService sets it once a recording runs.
  @SuppressWarnings("unchecked")
  static void recording(boolean active) throws Exception {
    // recordingActive is a private static AtomicReference. get(null) reads the static field, and
    // set changes the shared reference in place, so everything holding that reference sees the new
    // value.
    Field f = VideoRecorder2.class.getDeclaredField("recordingActive");
    f.setAccessible(true);
    ((AtomicReference<Boolean>) f.get(null)).set(active);
  }

  void agreePrivacyPolicy() {
    prefs.preferences.edit().putBoolean(app.getString(R.string.pref_privacy_policy_agreed), true).commit();
  }

  RecActivity launch() {
    // The manifest's launcher intent is used, so the assertion also shows that RecActivity is the
    // launcher entry.
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    assertEquals(RecActivity.class.getName(), launch.getComponent().getClassName());
    // setup runs create, start, resume and making the window visible; the idle after it runs the
    // work those steps posted.
    RecActivity activity = Robolectric.buildActivity(RecActivity.class, launch).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    return activity;
  }

  // The last service start (Robolectric also lists the bind's intent), once the bind's connection
  // has delivered it.
  Intent nextService() {
    shadowOf(Looper.getMainLooper()).idle();
    Intent last = null;
    // Drains every recorded start and keeps only the last, so the bind's intent, which is listed
    // earlier, is dropped. Returns null when nothing was started.
    for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
      last = i;
    }
    return last;
  }

  static void assertToRecorderService(Application app, String action, Intent intent) {
    assertNotNull(intent);
    // Both the action and the manifest resolution are checked, so an intent that carries the right
    // action but reaches another component fails.
    assertEquals(action, intent.getAction());
    assertEquals(RecorderService.class.getName(),
        app.getPackageManager().resolveService(intent, 0).serviceInfo.name);
  }

  static Dialog showingDialog() {
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertNotNull(dialog);
    assertTrue(dialog.isShowing());
    return dialog;
  }

  static Dialog privacyDialog() {
    // Every shown dialog is searched, not only the latest, since another dialog may have opened
    // after the privacy one. A dialog counts when it is showing and holds the agree button.
    for (Dialog d : ShadowDialog.getShownDialogs()) {
      if (d.isShowing() && d.findViewById(R.id.privacy_agree_btn) != null) return d;
    }
    return null;
  }

  // J12 + J13: the launcher shows the preview surface and its buttons; record starts through
  // RecorderService, a second click stops; settings and videos open their screens.
  @Test
  public void showsPreviewAndButtonsRecordsAndOpensScreens() throws Exception {
    agreePrivacyPolicy();
    RecActivity activity = launch();
    assertTrue(app instanceof App);
    // The policy was agreed before launch, so no privacy dialog may be showing.
    assertNull(privacyDialog());
    for (int id : new int[] {R.id.surface_view, R.id.rec_start_stop_recording_btn, R.id.rec_settings_btn,
        R.id.rec_videos_btn}) {
      View v = activity.findViewById(id);
      assertNotNull(v);
      // isShown also requires every ancestor of the view to be visible.
      assertTrue(v.isShown());
    }

    activity.findViewById(R.id.rec_start_stop_recording_btn).performClick();
    assertToRecorderService(app, START, nextService());
    // The service is never run here, so the recording is marked active by hand; that makes the
    // button's second click send a stop instead of a start.
    recording(true);
    activity.findViewById(R.id.rec_start_stop_recording_btn).performClick();
    Intent stop = nextService();
    assertNotNull(stop);
    // Only the ending of the stop action is fixed here; the same action then goes through the
    // resolution check used for start.
    assertTrue(stop.getAction(), stop.getAction().endsWith("STOP_RECORDING"));
    assertToRecorderService(app, stop.getAction(), stop);

    activity.findViewById(R.id.rec_settings_btn).performClick();
    assertEquals("com.quadelix.backgroundvideorecorder.ui.settings.PrefsActivity",
        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    activity.findViewById(R.id.rec_videos_btn).performClick();
    assertEquals("com.quadelix.backgroundvideorecorder.ui.videos.VideosActivity",
        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
  }

  // J14: a tap runs the action the settings give it; the volume-down key starts when it is on.
  @Test
  public void tapAndVolumeDownStartFromSettings() {
    agreePrivacyPolicy();
    // START_STOP_REC is the value that makes a tap start or stop a recording; the boolean turns on
    // the volume-down key.
    prefs.preferences.edit().putString(app.getString(R.string.pref_ui_click), "START_STOP_REC")
        .putBoolean(app.getString(R.string.pref_start_rec_volume_down_key), true).commit();
    RecActivity activity = launch();
    View surface = activity.findViewById(R.id.surface_view);
    long t = SystemClock.uptimeMillis();
    // A down at (10, 10) and an up 50 ms later at the same point make a tap, well inside the
    // long-press timeout.
    surface.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
    surface.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
    assertToRecorderService(app, START, nextService());

    // true from onKeyDown shows that the activity took the key instead of passing it on.
    assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN,
        KeyEvent.KEYCODE_VOLUME_DOWN)));
    assertToRecorderService(app, START, nextService());
  }

  // J15: while recording, changing the camera asks to stop first.
  @Test
  public void changeCameraAsksToStopWhileRecording() throws Exception {
    agreePrivacyPolicy();
    RecActivity activity = launch();
    // Marks a recording as running without starting the service, so the camera change button sees
    // an ongoing recording.
    recording(true);
    ((PlayerControlsBinding) activity.binding).cameraChangeButton.performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // The dialog's text is read from the platform message view and compared with the app's string
    // resource.
    TextView message = showingDialog().findViewById(android.R.id.message);
    assertEquals(app.getString(R.string.msg_stop_recording_to_change_camera_text), message.getText().toString());
  }

  // J16: the privacy-policy dialog shows on the first start and stays away once agreed.
  @Test
  public void privacyPolicyUntilAgreed() {
    launch();
    Dialog dialog = privacyDialog();
    assertNotNull(dialog);
    View agree = dialog.findViewById(R.id.privacy_agree_btn);
    // The agree button stays disabled until the check box is ticked.
    assertFalse(agree.isEnabled());
    ((android.widget.CheckBox) dialog.findViewById(R.id.privacy_agree_check_box)).setChecked(true);
    agree.performClick();
    assertFalse(dialog.isShowing());
    assertTrue(prefs.preferences.getBoolean(app.getString(R.string.pref_privacy_policy_agreed), false));

    // Forgets the dialogs shown so far, so privacyDialog sees only what the second launch shows.
    ShadowDialog.reset();
    launch();
    assertNull(privacyDialog());
  }
}
