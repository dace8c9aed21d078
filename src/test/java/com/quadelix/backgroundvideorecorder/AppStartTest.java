/*
 * Checks, under ProcessStartRunner, that the started App has a Koin graph whose main definitions
 * all resolve, that Crashlytics gets the default locale under the "Locale" custom key, and that
 * App.isInForeground follows an activity coming to the front and leaving. Koin's GlobalContext is
 * one per process and App starts it on creation, so every test stops it afterwards for the next
 * App to start it again.
 */
package com.quadelix.backgroundvideorecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.crashlytics.internal.metadata.UserMetadata;

import com.quadelix.backgroundvideorecorder.app.App;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.Locale;

import app.settings.AppSettings;
import kotlin.jvm.JvmClassMappingKt;

/**
 * J1: the manifest's App, started with its process, starts Koin with its module, gives Crashlytics the
 * Locale key and follows the process foreground.
 */
@RunWith(ProcessStartRunner.class)
public class AppStartTest {
  @After
  public void stopKoin() {
    // Stopping the global context lets the next test's App start Koin again instead of finding
    // this graph still running.
    GlobalContext.INSTANCE.stopKoin();
  }

  @Test
  public void startsKoinAndFollowsTheForeground() throws InterruptedException {
    App app = (App) RuntimeEnvironment.getApplication();
    CameraManager manager = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
    // Registers one back camera with a 1280x720 output in the camera service before the graph's
    // definitions are built below, so the camera definitions find a device there.
    shadowOf(manager).addCamera("0", AppSettingsTest.camera(CameraCharacteristics.LENS_FACING_BACK, new int[] {0},
        new android.util.Range<>(-2, 2), new android.util.Size(1280, 720)));

    org.koin.core.Koin koin = GlobalContext.INSTANCE.get();
    // every definition of the module resolves (ModuleDefinitions builds most of them)
    for (Class<?> type : new Class<?>[] {AppSettings.class, Handler.class, app.ui.helpers.VoiceStatus.class,
        app.camera.CameraController.class, recording.VideoRecorder2.class, app.overlay.FloatingControls.class,
        app.rec.ui.RecViewModel.class, app.videos.VideoListViewModel.class}) {
      // koin.get takes a Kotlin class, so each Java class is mapped with JvmClassMappingKt; the
      // null qualifier and null parameters ask for the plain definition, and isInstance checks the
      // resolved object's type.
      assertTrue(type.isInstance(koin.get(JvmClassMappingKt.getKotlinClass(type), null, null)));
    }

    // Crashlytics keeps the key on its worker thread
    Object controller = ReflectionHelpers.getField(
        ReflectionHelpers.getField(FirebaseCrashlytics.getInstance(), "core"), "controller");
    // The key is written asynchronously, so the test reads Crashlytics' UserMetadata through its
    // core and controller fields by reflection instead of waiting on a public call.
    UserMetadata metadata = ReflectionHelpers.callInstanceMethod(controller, "getUserMetadata");
    // Polls at most 50 times, 100 ms apart, so about 5 s in real time, until the key appears.
    for (int i = 0; i < 50 && !metadata.getCustomKeys().containsKey("Locale"); i++) Thread.sleep(100);
    assertEquals(Locale.getDefault().toString(), metadata.getCustomKeys().get("Locale"));

    ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
    // Lifecycle changes are delivered through the main looper, so it is drained before the flag is
    // read.
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(App.isInForeground);
    screen.pause().stop();
    // The move to background arrives after a delay, so the looper's clock is moved 2 s ahead
    // instead of only being idled.
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
    assertFalse(App.isInForeground);
  }
}
