package com.quadelix.backgroundvideorecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.quadelix.backgroundvideorecorder.app.App;
import com.quadelix.backgroundvideorecorder.ui.videos.VideosActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.settings.AppSettings;
import kotlin.jvm.JvmClassMappingKt;

/** The videos screen lists the recording folder, opens a folder and comes back with Back. */
@RunWith(RobolectricTestRunner.class)
public class VideosActivityTest {
  @After
  public void stopKoin() {
    GlobalContext.INSTANCE.stopKoin();
  }

  @Test
  public void listsOpensAFolderAndComesBack() throws Exception {
    App app = (App) RuntimeEnvironment.getApplication();
    CameraManager manager = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
    shadowOf(manager).addCamera("0", AppSettingsTest.camera(CameraCharacteristics.LENS_FACING_BACK, new int[] {0},
        new android.util.Range<>(-2, 2), new android.util.Size(1280, 720)));
    AppSettings settings = (AppSettings) GlobalContext.INSTANCE.get()
        .get(JvmClassMappingKt.getKotlinClass(AppSettings.class), null, null);
    File root = settings.getOutputDir(false, false);
    File videos = new File(root, "Videos");
    File locked = new File(root, "Locked");
    assertTrue(videos.mkdirs() && locked.mkdirs());
    for (String name : new String[] {"a.mp4", "b.mp4", "c.jpg"}) {
      assertTrue(new File(videos, name).createNewFile());
    }
    assertTrue(new File(locked, "d.mp4").createNewFile());

    VideosActivity activity = Robolectric.buildActivity(VideosActivity.class).setup().get();
    RecyclerView list = activity.binding.recyclerView;
    assertEquals(names(locked, videos), shown(list));

    // a tap on the Videos folder opens it: the up entry first, then its files
    int row = shown(list).indexOf("Videos");
    list.findViewHolderForAdapterPosition(row).itemView.performClick();
    List<String> inFolder = shown(list);
    assertEquals(4, inFolder.size());
    assertEquals(root.getName(), inFolder.get(0));
    assertTrue(inFolder.containsAll(names(new File("a.mp4"), new File("b.mp4"), new File("c.jpg"))));

    // Back returns to the recording folder instead of leaving the screen
    activity.onBackPressed();
    assertEquals(names(locked, videos), shown(list));
    assertFalse(activity.isFinishing());
  }

  private static List<String> names(File... files) {
    List<String> out = new ArrayList<>();
    for (File f : files) out.add(f.getName());
    return out;
  }

  /** Lets the listing job finish, lays the list out and reads the shown rows' files. */
  private static List<String> shown(RecyclerView list) throws InterruptedException {
    for (int i = 0; i < 20; i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
    }
    list.measure(1080, 1920);
    list.layout(0, 0, 1080, 1920);
    RecyclerView.Adapter<?> adapter = list.getAdapter();
    List<String> out = new ArrayList<>();
    for (int i = 0; i < adapter.getItemCount(); i++) {
      out.add(((File) ((app.videos2.FileListAdapter) adapter).getCurrentList().get(i)).getName());
    }
    return out;
  }
}
