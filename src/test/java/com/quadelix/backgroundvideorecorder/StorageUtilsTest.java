/*
 * Checks StorageUtils against real files in a temporary folder, and against Robolectric's storage
 * manager and StatFs shadows. The checks cover the order of the recording folders, folder sizes
 * with and without subfolders, free space, and byte formatting. Each test builds its own files, so
 * the tests share no state.
 */
package com.quadelix.backgroundvideorecorder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Process;
import android.os.storage.StorageManager;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import kotlin.Pair;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.StorageVolumeBuilder;

import app.storage.StorageUtils;

/**
 * The storage helpers that the settings store (J2: its recording folders) and loop recording (J6:
 * the Videos folder's size, the free space, the sizes in the low-space warning) rest on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StorageUtilsTest {
  /**
   * Gives each test a new folder and deletes it afterwards.
   */
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * Writes a file of the given number of zero bytes and creates its folder first if needed.
   */
  static File file(File dir, String name, int bytes) throws Exception {
    dir.mkdirs();
    File f = new File(dir, name);
    Files.write(f.toPath(), new byte[bytes]);
    return f;
  }

  // The phone's storage comes first even when the SD card is listed first; photos go to Photos.
  @Test
  public void recordingFoldersPutThePhoneFirst() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    File sd = tmp.newFolder("storage", "1234-5678");
    File phone = tmp.newFolder("storage", "emulated", "0");
    StorageManager manager = (StorageManager) app.getSystemService(Context.STORAGE_SERVICE);
    // The SD volume is registered before the phone volume, so the assertion shows that the order
    // comes from StorageUtils rather than from the listing order.
    shadowOf(manager).addStorageVolume(new StorageVolumeBuilder("sd", sd, "SD", Process.myUserHandle(), "mounted").build());
    shadowOf(manager).addStorageVolume(new StorageVolumeBuilder("phone", phone, "Phone", Process.myUserHandle(), "mounted").build());
    String name = "BackgroundVideoRecorder";
    // For each volume, DCIM comes before Movies. Passing true asks for photo folders, which exist
    // only under DCIM.
    assertEquals(Arrays.asList(new File(phone, "DCIM/" + name), new File(phone, "Movies/" + name),
        new File(sd, "DCIM/" + name), new File(sd, "Movies/" + name)), StorageUtils.getRecordingFolders(app, false));
    assertEquals(Arrays.asList(new File(phone, "DCIM/" + name + "/Photos"), new File(sd, "DCIM/" + name + "/Photos")),
        StorageUtils.getRecordingFolders(app, true));
  }

  // J6 counts the Videos folder alone; the folder sizes of the videos screen count subfolders too.
  @Test
  public void folderSize() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    File root = tmp.newFolder("rec");
    File videos = new File(root, "Videos");
    file(videos, "a.mp4", 1000);
    file(videos, "b.mp4", 500);
    file(new File(root, "Locked"), "c.mp4", 300);
    // Only Videos' own files count: 1000 + 500 = 1500, while the 300 bytes in Locked are left out.
    // The false in each Pair stays false in all three cases.
    assertEquals(new Pair<>(1500L, false), StorageUtils.getFolderSize(app, videos, false));
    // Counting subfolders gives 1000 + 500 + 300 = 1800.
    assertEquals(new Pair<>(1800L, false), StorageUtils.getFolderSize(app, root, true));
    // A folder that does not exist measures 0.
    assertEquals(new Pair<>(0L, false), StorageUtils.getFolderSize(app, new File(root, "Photos"), false));
  }

  // The free space of a folder that does not exist yet creates it; a file in its place gives -1.
  @Test
  public void availableSpace() throws Exception {
    File videos = new File(tmp.getRoot(), "rec/Videos");
    // The folder has 100 blocks in total, 20 free and 10 available.
    ShadowStatFs.registerStats(videos, 100, 20, 10);
    // The result uses the available count rather than the free one: 10 × BLOCK_SIZE.
    assertEquals(10L * ShadowStatFs.BLOCK_SIZE, StorageUtils.getAvailableSpace(videos));
    assertEquals(true, videos.isDirectory());
    assertEquals(-1L, StorageUtils.getAvailableSpace(tmp.newFile("taken")));
  }

  @Test
  public void formatsBytes() {
    Application app = RuntimeEnvironment.getApplication();
    // Units step by 1024: 1023 stays in bytes, and 1536 / 1024 = 1.5 KB. Whole values such as -2
    // MB drop the decimals, and the minus sign is kept.
    assertEquals("1023 B", StorageUtils.formatBytes(app, 1023));
    assertEquals("1.5 KB", StorageUtils.formatBytes(app, 1536));
    assertEquals("-2 MB", StorageUtils.formatBytes(app, -2L * 1024 * 1024));
    // 4,563,402,752 / 1024³ = 4.25.
    assertEquals("4.25 GB", StorageUtils.formatBytes(app, 4563402752L));
  }
}
