package com.quadelix.backgroundvideorecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.quadelix.backgroundvideorecorder.service.RecorderService;
import com.quadelix.backgroundvideorecorder.ui.ActivityStartRecording;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import recording.VideoRecorder2;
import app.overlay.FloatingControls;
import app.settings.AppSettings;
import com.quadelix.backgroundvideorecorder.service.BootReceiver;
import com.quadelix.backgroundvideorecorder.service.PowerService;
import com.quadelix.backgroundvideorecorder.service.StartStopRecTileService;
import com.quadelix.backgroundvideorecorder.ui.ActivityFloatingWindow;
import android.content.Context;
import android.view.WindowManager;
import java.time.Duration;
import org.robolectric.shadows.ShadowSettings;

/** Issue 7: the entry points outside the recording screen. */
@RunWith(RobolectricTestRunner.class)
public class EntryPointsTest {

  Application app;

  @Before
  public void devices() throws Exception {
    app = RuntimeEnvironment.getApplication();
    StartApp.OnHost.standInDevices(app);
  }

  @After
  public void stopKoin() {
    GlobalContext.INSTANCE.stopKoin();
  }

  // J23: notification 113's close stops the idle service.
  @Test
  public void notificationCloseStopsIdleService() {
    ServiceController<RecorderService> service = Robolectric.buildService(RecorderService.class).create().startCommand(0, 1);
    assertEquals(113, shadowOf(service.get()).getLastForegroundNotificationId());
    app.sendBroadcast(new Intent(RecorderService.ACTION_CLOSE));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertTrue(shadowOf(service.get()).isStoppedBySelf());
  }
}
