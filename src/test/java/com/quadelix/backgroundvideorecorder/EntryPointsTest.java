/*
 * Drives the recording entry points outside the main screen: the overlay window, the scheduled
 * start, the quick-settings tile, the shortcut activity, the automation broadcasts and the idle
 * service's close action. Each test checks that its start reaches RecorderService and that
 * VideoRecorder's active state follows. expectRecording is the shared step: it replays the service
 * starts that Robolectric recorded as real startCommand calls on a single ServiceController, then
 * steps the clock one second at a time until the state matches. Teardown stops Koin and clears the
 * recorder's static flag, so a recording left active by one test does not carry into the next.
 */
package com.quadelix.backgroundvideorecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.quadelix.backgroundvideorecorder.service.PowerService;
import com.quadelix.backgroundvideorecorder.service.RecorderService;
import com.quadelix.backgroundvideorecorder.service.StartStopRecTileService;
import com.quadelix.backgroundvideorecorder.ui.ActivityFloatingWindow;
import com.quadelix.backgroundvideorecorder.ui.ActivityStartRecording;
import com.quadelix.backgroundvideorecorder.ui.rec.RecActivity;
import com.quadelix.backgroundvideorecorder.ui.videos.VideosActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import app.overlay.FloatingControls;
import app.settings.AppSettings;
import recording.VideoRecorder;

/**
 * Issue 7: the entry points outside the recording screen. The scheduled start waits in a
 * launchWhenCreated block, whose delays kotlinx runs on a thread of its own in real time unless
 * kotlinx.coroutines.main.delay is set when it loads; set, they follow the main looper's clock as
 * the app's other delays do. The package named below matches no class: it only gives this class a
 * sandbox (class loader) of its own, in which kotlinx loads after this class has set the property.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingServiceTest.Codec.class, instrumentedPackages = "entrypointstest.sandbox.")
public class EntryPointsTest {
  static final String START = "com.example.backgroundvideorecorder.START_RECORDING";
  static {
    // setProperty returns the earlier value; it is kept so that the finally block can restore the
    // JVM-wide property for the test classes that run later.
    String before = System.setProperty("kotlinx.coroutines.main.delay", "true");
    try {
      // Initialising the class now makes kotlinx read the property while it is set, inside this
      // class's own sandbox loader. Restoring the property afterwards does not change the value
      // that class has already read.
      Class.forName("kotlinx.coroutines.DefaultExecutorKt", true, EntryPointsTest.class.getClassLoader());
    } catch (ClassNotFoundException e) {
      throw new AssertionError(e);
    } finally {
      // Puts the property back as it was: cleared if it was unset, otherwise set to its old value.
      if (before == null) System.clearProperty("kotlinx.coroutines.main.delay");
      else System.setProperty("kotlinx.coroutines.main.delay", before);
    }
  }

  Application app;
  /**
   * One controller is kept across starts, so a later intent reaches the same service instance that
   * the first start created, as Android delivers repeated starts to a running service.
   */
  ServiceController<RecorderService> recorder;
  /**
   * Numbers each delivered start 1, 2, 3 and so on, as startCommand expects a rising start id.
   */
  int startId;

  @Before
  public void devices() throws Exception {
    app = RuntimeEnvironment.getApplication();
    StartApp.OnHost.standInDevices(app);
    shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
    // Gives "/" 10,000,000 blocks in total, free and available, so free-space checks before a
    // recording find room.
    ShadowStatFs.registerStats("/", 10_000_000, 10_000_000, 10_000_000);
    // as on Android, unbinding does not call onServiceDisconnected (Robolectric does by default)
    shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
  }

  @After
  public void stopKoin() throws Exception {
    GlobalContext.INSTANCE.stopKoin();
    // Clears VideoRecorder2's static recordingActive flag, which would otherwise stay true in the
    // next test.
    RecActivityTest.recording(false);
  }

  // Runs the app's starts of RecorderService as Android runs them (the bind that creates the
  // service is no start) and waits for the recording to be in the given state.
  void expectRecording(boolean active) {
    // Drains the main looper first, so starts that are queued there are recorded before the loop
    // reads them.
    shadowOf(Looper.getMainLooper()).idle();
    for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
      // An intent with no action is the bind's intent, which Robolectric also lists; a bind only
      // creates the service, so it is skipped here.
      if (i.getAction() == null) continue;
      // Resolving through the package manager proves that the intent, explicit or implicit,
      // reaches RecorderService as the manifest declares it.
      assertEquals(RecorderService.class.getName(), app.getPackageManager().resolveService(i, 0).serviceInfo.name);
      // The first start builds and creates the service with its intent; later starts only swap the
      // intent on the same controller.
      recorder = recorder == null ? Robolectric.buildService(RecorderService.class, i).create() : recorder.withIntent(i);
      recorder.startCommand(0, ++startId);
    }
    // RecordingServiceTest.idle(1) moves one second: the scheduled test's 290 s and 11 s steps
    // fall on each side of its 300 s delay. At most 20 such steps are taken before the state is
    // asserted.
    for (int i = 0; i < 20 && VideoRecorder.isRecordingActive() != active; i++) RecordingServiceTest.idle(1);
    assertEquals(active, VideoRecorder.isRecordingActive());
  }

  // J18: with the overlay permission, ActivityFloatingWindow adds the overlay window and finishes;
  // the overlay's record button starts a recording and then stops it.
  @Test
  public void floatingWindowRecordsAndStops() {
    ShadowSettings.setCanDrawOverlays(true);
    // Only create is run, because with the overlay permission the activity adds the window and
    // finishes during onCreate.
    ActivityFloatingWindow activity = Robolectric.buildActivity(ActivityFloatingWindow.class).create().get();
    assertTrue(activity.isFinishing());
    FloatingControls overlay = (FloatingControls) activity.overlayHolder.getValue();
    // The window manager's shadow lists the views added to it; the overlay's root view being in
    // that list shows the window was added.
    ShadowWindowManagerImpl windows = Shadow.extract(overlay.windowManager);
    assertTrue(windows.getViews().contains(overlay.rootView));
    overlay.rootView.findViewById(R.id.overlay_rec_btn).performClick();
    expectRecording(true);
    overlay.rootView.findViewById(R.id.overlay_rec_btn).performClick();
    expectRecording(false);
  }

  // J18: left with its overlay setting on, the launcher's screen shows the floating controls, whose
  // videos button opens the list from the application context.
  @Test
  public void overlayVideosButtonOpensTheList() {
    ShadowSettings.setCanDrawOverlays(true);
    // The agreed privacy policy keeps its dialog out of the way. commit writes synchronously, so
    // the activity built next reads both values.
    new AppSettings(app).preferences.edit().putBoolean(app.getString(R.string.pref_privacy_policy_agreed), true)
        .putBoolean(app.getString(R.string.pref_show_overlay_btn), true).commit();
    Robolectric.buildActivity(RecActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()))
        .setup().pause().stop();
    // The overlay is taken from Koin, so it is the same FloatingControls that the screen showed.
    FloatingControls overlay = org.koin.java.KoinJavaComponent.get(FloatingControls.class);
    overlay.rootView.findViewById(R.id.overlay_videos_btn).performClick();
    // The videos screen is started from the application context, so its start is recorded on the
    // app's shadow rather than an activity's.
    assertEquals(VideosActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
  }

  // J19: "in 5 minutes" in RecActivity's schedule dialog starts PowerService's notification 114;
  // the app left, the recording starts when the clock passes the set time.
  @Test
  public void scheduleInFiveMinutesRecordsAtItsTime() {
    new AppSettings(app).preferences.edit().putBoolean(app.getString(R.string.pref_privacy_policy_agreed), true).commit();
    ActivityController<RecActivity> screen = Robolectric.buildActivity(RecActivity.class,
        app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
    screen.get().showScheduleDialog();
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    // Position 1 is the dialog's second item, the "in 5 minutes" choice named above.
    dialog.getListView().performItemClick(null, 1, 1);
    shadowOf(Looper.getMainLooper()).idle();
    // Scheduling starts PowerService; its recorded intent is taken and run by hand, because
    // Robolectric does not run started services itself.
    Intent power = shadowOf(app).getNextStartedService();
    assertEquals(PowerService.class.getName(), power.getComponent().getClassName());
    ServiceController<PowerService> timer = Robolectric.buildService(PowerService.class, power).create().startCommand(0, 1);
    assertEquals(114, shadowOf(timer.get()).getLastForegroundNotificationId());
    screen.pause().stop();
    // 290 s after scheduling is still 10 s short of the 5 minutes, so no recording may have
    // started yet.
    RecordingServiceTest.idle(290);
    expectRecording(false);
    // 11 more seconds bring the total to 301 s, past the set time, so the recording must now be
    // active.
    RecordingServiceTest.idle(11);
    expectRecording(true);
  }

  // J20: the quick-settings tile's click starts a recording, a second click stops it.
  @Test
  public void tileStartsAndStops() {
    // The service is only created; onClick is then called directly, as the system calls it on a
    // tap.
    StartStopRecTileService tile = Robolectric.buildService(StartStopRecTileService.class).create().get();
    tile.onClick();
    expectRecording(true);
    tile.onClick();
    expectRecording(false);
  }

  // J21: the shortcut activity starts a recording and finishes; opened again it stops it.
  @Test
  public void shortcutActivityStartsAndStops() {
    // The activity sends its start and finishes in onCreate, so create alone is enough.
    assertTrue(Robolectric.buildActivity(ActivityStartRecording.class).create().get().isFinishing());
    expectRecording(true);
    // A second instance finds the recording active and sends the stop instead of a start.
    Robolectric.buildActivity(ActivityStartRecording.class).create();
    expectRecording(false);
  }

  // J22: the automation broadcasts of the manifest reach BootReceiver: START records, STOP stops.
  @Test
  public void automationBroadcastStartsAndStops() {
    app.sendBroadcast(new Intent(START));
    expectRecording(true);
    app.sendBroadcast(new Intent("com.example.backgroundvideorecorder.STOP_RECORDING"));
    expectRecording(false);
  }

  // J23: notification 113's close stops the idle service.
  @Test
  public void notificationCloseStopsIdleService() {
    // Started without an action, the service stays idle and shows notification 113 as its
    // foreground notification.
    ServiceController<RecorderService> service = Robolectric.buildService(RecorderService.class).create().startCommand(0, 1);
    assertEquals(113, shadowOf(service.get()).getLastForegroundNotificationId());
    // ACTION_CLOSE is broadcast, not started. The one-second idle lets the service's receiver and
    // any work it posts run before stopSelf is checked.
    app.sendBroadcast(new Intent(RecorderService.ACTION_CLOSE));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertTrue(shadowOf(service.get()).isStoppedBySelf());
  }
}
