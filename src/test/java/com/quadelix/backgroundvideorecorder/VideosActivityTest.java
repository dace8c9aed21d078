/*
 * Drives VideosActivity under Robolectric against a recording folder that start() builds in the
 * app's external media folder. Each test taps rows, menu items and dialog buttons and then reads
 * the list back through shown(). That helper waits for the listing that runs off the main looper
 * and lays the list out, so open() and swipe() can find row views. A file's effect is checked both
 * on disk and in the list. Each test must call start() first, because the root, videos and locked
 * fields are set only there.
 */
package com.quadelix.backgroundvideorecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.view.ActionMode;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadelix.backgroundvideorecorder.app.App;
import com.quadelix.backgroundvideorecorder.ui.rec.RecActivity;
import com.quadelix.backgroundvideorecorder.ui.videos.VideosActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import app.settings.AppSettings;
import app.storage.StorageUtils;
import app.ui.helpers.PermissionManager;
import app.videos.dialogs.VideoPreviewDialog;
import kotlin.jvm.JvmClassMappingKt;
import ui.dialog.ErrorDialogFragment;

/**
 * The videos screen: lists the recording folder, opens a folder and comes back with Back; the
 * menu's sort, refresh, storage root and close; the preview dialog's watch, share and lock;
 * deleting selected files or a swiped row.
 */
@RunWith(RobolectricTestRunner.class)
public class VideosActivityTest {
  /**
   * The Koin context that the app registers is global and would carry into the next test's
   * application, so it is stopped after every test.
   */
  @After
  public void stopKoin() {
    GlobalContext.INSTANCE.stopKoin();
  }

  @Test
  public void listsOpensAFolderAndComesBack() throws Exception {
    VideosActivity activity = start();
    RecyclerView list = activity.binding.recyclerView;
    // The root shows its two folders, Locked before Videos.
    assertEquals(names(locked, videos), shown(list));

    // a tap on the Videos folder opens it: the up entry first, then its files
    open(list, "Videos");
    List<String> inFolder = shown(list);
    // Four rows: the up entry and the three files.
    assertEquals(4, inFolder.size());
    // The up entry is shown under its target's name, the recording folder.
    assertEquals(root.getName(), inFolder.get(0));
    assertTrue(inFolder.containsAll(names(new File("a.mp4"), new File("b.mp4"), new File("c.jpg"))));
    // the title adds the folder's size, read without a storage permission in the app's own folder
    assertTrue(activity.getSupportActionBar().getTitle().toString().matches("Videos \\(.+\\)"));

    // Back returns to the recording folder instead of leaving the screen
    activity.onBackPressed();
    // Calling isFinishing shows that Back went up a level instead of closing the screen.
    assertEquals(names(locked, videos), shown(list));
    assertFalse(activity.isFinishing());
  }

  // J27: the menu's sort turns the files' order around; its refresh lists what the folder watch
  // can't see (a photo in the Photos folder, which the root's watch doesn't cover).
  @Test
  public void menuSortsAndRefreshes() throws Exception {
    VideosActivity activity = start();
    RecyclerView list = activity.binding.recyclerView;
    assertEquals(names(locked, videos), shown(list));
    // After the refresh, the Photos folder that now holds the new file appears as a third root
    // row.
    File photo = new File(activity.getViewModel().picDir, "p.jpg");
    assertTrue(photo.createNewFile());
    shadowOf(activity).clickMenuItem(R.id.videos_menu_refresh);
    assertEquals(names(locked, videos, photo.getParentFile()), shown(list));

    open(list, "Videos");
    // The default order is newest first, by the last-modified times set in start(): c.jpg at
    // T0+2000, b.mp4 at T0+1000, then a.mp4 at T0.
    assertEquals(Arrays.asList(root.getName(), "c.jpg", "b.mp4", "a.mp4"), shown(list));
    shadowOf(activity).clickMenuItem(R.id.videos_menu_sorting);
    // One click turns the order to oldest first, and a second click turns it back.
    assertEquals(Arrays.asList(root.getName(), "a.mp4", "b.mp4", "c.jpg"), shown(list));
    shadowOf(activity).clickMenuItem(R.id.videos_menu_sorting);
    assertEquals(Arrays.asList(root.getName(), "c.jpg", "b.mp4", "a.mp4"), shown(list));
  }

  // J25: a tap on a file opens its preview; Share sends its FileProvider URI through a chooser,
  // and the lock button, after its confirm, moves the file into Locked.
  @Test
  public void previewDialogSharesAndLocksAFile() throws Exception {
    VideosActivity activity = start();
    ComponentName sharer = new ComponentName("other.app", "other.app.Share");
    IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
    filter.addCategory(Intent.CATEGORY_DEFAULT);
    filter.addDataType("video/*");
    // Registers an activity that accepts video sends, so sharing has a target.
    shadowOf(activity.getPackageManager()).addActivityIfNotPresent(sharer);
    shadowOf(activity.getPackageManager()).addIntentFilterForActivity(sharer, filter);
    RecyclerView list = activity.binding.recyclerView;
    open(list, "Videos");

    open(list, "a.mp4");
    // In the preview dialog, the negative button is Share.
    button(DialogInterface.BUTTON_NEGATIVE);
    Intent chooser = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
    // The stream URI goes through the app's FileProvider authority rather than as a file path.
    assertEquals("com.quadelix.backgroundvideorecorder.fileprovider", uri.getAuthority());

    // The preview is opened again for the lock step.
    open(list, "a.mp4");
    VideoPreviewDialog preview = (VideoPreviewDialog) activity.getSupportFragmentManager()
        .findFragmentByTag(VideoPreviewDialog.Companion.getTag());
    preview.binding.lockButton.performClick();
    // Lets the lock's confirmation dialog appear, so button() below clicks it and not the preview.
    shadowOf(Looper.getMainLooper()).idle();
    button(DialogInterface.BUTTON_POSITIVE);
    assertTrue(new File(locked, "a.mp4").exists());
    assertFalse(new File(videos, "a.mp4").exists());
    // a.mp4 leaves the Videos list once it has moved.
    assertEquals(Arrays.asList(root.getName(), "c.jpg", "b.mp4"), shown(list));
  }

  // J26: the menu's Delete starts the action mode; two tapped files go after the confirm.
  @Test
  public void deletesTwoSelectedFilesAfterTheConfirm() throws Exception {
    VideosActivity activity = start();
    RecyclerView list = activity.binding.recyclerView;
    open(list, "Videos");
    // The menu's Delete starts selection mode, so the following taps select files instead of
    // opening them.
    shadowOf(activity).clickMenuItem(R.id.videos_menu_delete);
    open(list, "a.mp4");
    open(list, "c.jpg");
    ActionMode mode = activity.videosAdapter.actionMode;
    // performIdentifierAction returns true only when the menu has the item and its action ran.
    assertTrue(mode.getMenu().performIdentifierAction(R.id.videos_menu_delete, 0));
    shadowOf(Looper.getMainLooper()).idle();
    button(DialogInterface.BUTTON_POSITIVE);
    // Only the two selected files go, and the up entry stays.
    assertEquals(Arrays.asList(root.getName(), "b.mp4"), shown(list));
    assertFalse(new File(videos, "a.mp4").exists() || new File(videos, "c.jpg").exists());
    assertTrue(new File(videos, "b.mp4").exists());
  }

  // J26: a file row swiped aside asks to delete that file and OK deletes it; the up row doesn't swipe.
  @Test
  public void swipesAFileRowToDeleteIt() throws Exception {
    VideosActivity activity = start();
    RecyclerView list = activity.binding.recyclerView;
    open(list, "Videos");
    swipe(list, "b.mp4");
    // The dialog's message must be the singular form of the delete subtitle.
    assertEquals(activity.getResources().getQuantityString(R.plurals.videos_dialog_delete_file_confirm_subtitle, 1),
        ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    button(DialogInterface.BUTTON_POSITIVE);
    assertEquals(Arrays.asList(root.getName(), "c.jpg", "a.mp4"), shown(list));
    assertFalse(new File(videos, "b.mp4").exists());
    // The up row is swiped too. The count stays at 1, so the earlier delete dialog is the only one
    // ever shown and the up row opened none.
    swipe(list, root.getName());
    assertEquals(1, ShadowDialog.getShownDialogs().size());
  }

  // J25: Watch opens the file in a player (ACTION_VIEW on its FileProvider URI with its type, read
  // permission granted); with no player the code's fallback opens the VLC store page instead.
  @Test
  public void previewDialogWatchesAFileOrOffersAPlayer() throws Exception {
    VideosActivity activity = start();
    ComponentName player = new ComponentName("other.app", "other.app.Player");
    IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
    filter.addCategory(Intent.CATEGORY_DEFAULT);
    filter.addDataScheme("content");
    filter.addDataType("video/*");
    shadowOf(activity.getPackageManager()).addActivityIfNotPresent(player);
    shadowOf(activity.getPackageManager()).addIntentFilterForActivity(player, filter);
    // With this on, startActivity throws when no activity resolves the intent, which is what
    // triggers the app's fallback once the player is removed.
    shadowOf(activity.getApplication()).checkActivities(true);
    RecyclerView list = activity.binding.recyclerView;
    open(list, "Videos");

    open(list, "a.mp4");
    // In the preview dialog, the positive button is Watch.
    button(DialogInterface.BUTTON_POSITIVE);
    Intent view = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, view.getAction());
    assertEquals(FileProvider.getUriForFile(activity, "com.quadelix.backgroundvideorecorder.fileprovider",
        new File(videos, "a.mp4")), view.getData());
    assertEquals("video/mp4", view.getType());
    // The read grant lets the player open the content URI.
    assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

    // With the player gone, the same tap can no longer resolve ACTION_VIEW on the file, so the
    // store page intent goes out instead and the "market" activity registered next receives it.
    shadowOf(activity.getPackageManager()).removeActivity(player);
    ComponentName store = new ComponentName("other.app", "other.app.Store");
    IntentFilter market = new IntentFilter(Intent.ACTION_VIEW);
    market.addCategory(Intent.CATEGORY_DEFAULT);
    market.addDataScheme("market");
    shadowOf(activity.getPackageManager()).addActivityIfNotPresent(store);
    shadowOf(activity.getPackageManager()).addIntentFilterForActivity(store, market);
    open(list, "a.mp4");
    button(DialogInterface.BUTTON_POSITIVE);
    assertEquals(Uri.parse("market://details?id=org.videolan.vlc"),
        shadowOf(activity).getNextStartedActivity().getData());
  }

  // J27: the menu's Storage lists the recording folders with the browsed one checked; one outside
  // the app's own folder needs the storage permission: OK on the rationale asks for it, a denial
  // shows the no-permission dialog and keeps the list, a grant lists the chosen root.
  @Test
  public void menuChoosesAnotherStorageRootAfterThePermission() throws Exception {
    VideosActivity activity = start();
    RecyclerView list = activity.binding.recyclerView;
    // The first recording folder; its Videos/e.mp4 lets the grant pass be told apart from the
    // starting root.
    File dcim = StorageUtils.getRecordingFolders(activity, false).get(0);
    assertTrue(new File(dcim, "Videos").mkdirs() && new File(dcim, "Videos/e.mp4").createNewFile());

    // Both passes run the same steps: the denial first, then the grant.
    for (int grant : new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED}) {
      shadowOf(activity).clickMenuItem(R.id.videos_menu_storage);
      shadowOf(Looper.getMainLooper()).idle();
      ListView rows = listIn(ShadowDialog.getLatestDialog().getWindow().getDecorView());
      // The storage dialog checks the row of the folder being browsed.
      assertEquals(StorageUtils.getRecordingFolders(activity, false).indexOf(root), rows.getCheckedItemPosition());
      // Row 0 is dcim.
      rows.performItemClick(null, 0, 0);
      // The first OK confirms the choice, and the second accepts the permission rationale, which
      // leads to the request.
      button(DialogInterface.BUTTON_POSITIVE);
      button(DialogInterface.BUTTON_POSITIVE);
      ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
      // 1005 is the request code that the storage request is sent with.
      assertEquals(1005, request.requestCode);
      assertEquals(Arrays.asList(PermissionManager.STORAGE_PERMISSION), Arrays.asList(request.requestedPermissions));
      // Robolectric shows no system permission dialog, so the answer is passed straight to the
      // activity.
      activity.onRequestPermissionsResult(1005, request.requestedPermissions, new int[] {grant});
      shadowOf(Looper.getMainLooper()).idle();
      if (grant == PackageManager.PERMISSION_DENIED) {
        // A denial shows the error dialog and leaves the listed root unchanged.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(ErrorDialogFragment.TAG).isAdded());
        assertEquals(names(locked, videos), shown(list));
      }
    }
    // Only the grant switches the browsed folder to dcim.
    assertEquals(dcim, activity.getViewModel().outputDir);
    assertEquals(names(videos), shown(list));
    open(list, "Videos");
    // The up entry of dcim's Videos folder is shown under dcim's name.
    assertEquals(Arrays.asList(dcim.getName(), "e.mp4"), shown(list));
  }

  // J27: the selection's Close ends the selection and stays; the toolbar's Up at the root ends the
  // screen and opens the recording screen.
  @Test
  public void closeEndsTheSelectionAndUpTheScreen() throws Exception {
    VideosActivity activity = start();
    RecyclerView list = activity.binding.recyclerView;
    open(list, "Videos");
    shadowOf(activity).clickMenuItem(R.id.videos_menu_delete);
    open(list, "a.mp4");
    assertTrue(activity.videosAdapter.actionMode.getMenu().performIdentifierAction(R.id.videos_menu_close, 0));
    // Close clears both the action mode and the selection flag.
    assertTrue(activity.videosAdapter.actionMode == null && !activity.videosAdapter.selectionMode);
    assertFalse(activity.isFinishing());

    // Back leaves the Videos folder, so the screen is at the root before Up is pressed.
    activity.onBackPressed();
    // Called only to let the new listing finish.
    shown(list);
    Toolbar toolbar = activity.binding.toolbar;
    // Clicks every ImageButton in the toolbar, expecting the navigation Up button among them.
    for (int i = 0; i < toolbar.getChildCount(); i++) {
      if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
    }
    assertTrue(activity.isFinishing());
    // Up at the root finishes the screen and starts the recording screen.
    assertEquals(new ComponentName(activity, RecActivity.class), shadowOf(activity).getNextStartedActivity().getComponent());
  }

  /**
   * Base last-modified time in milliseconds. The files get T0, T0+1000 and T0+2000, so their order
   * by time is fixed.
   */
  private static final long T0 = 1_700_000_000_000L;
  private File root;
  private File videos;
  private File locked;

  /**
   * Opens the screen on a recording folder in the app's media folder (what the storage dialog
   * offers) holding Locked (d.mp4) and Videos (a.mp4, b.mp4, c.jpg, oldest to newest).
   */
  private VideosActivity start() throws Exception {
    App app = (App) RuntimeEnvironment.getApplication();
    CameraManager manager = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
    // The settings need a camera to resolve; this adds one back-facing camera.
    shadowOf(manager).addCamera("0", AppSettingsTest.camera(CameraCharacteristics.LENS_FACING_BACK, new int[] {0},
        new android.util.Range<>(-2, 2), new android.util.Size(1280, 720)));
    // Gives the app an external storage folder under its cache, from which getExternalMediaDirs
    // can return a path.
    ShadowEnvironment.addExternalDir(app.getCacheDir() + "/sdcard");
    // FileProvider keeps each authority's roots in a static map, which outlives a test.
    Field roots = FileProvider.class.getDeclaredField("sCache");
    roots.setAccessible(true);
    ((Map<?, ?>) roots.get(null)).clear();
    root = app.getExternalMediaDirs()[0];
    // commit() writes the preference at once, so the settings read on the next lines already see
    // it.
    PreferenceManager.getDefaultSharedPreferences(app).edit().putString("pref_record_path", root.getPath()).commit();
    AppSettings settings = (AppSettings) GlobalContext.INSTANCE.get()
        .get(JvmClassMappingKt.getKotlinClass(AppSettings.class), null, null);
    // Confirms that the settings resolve to root before the screen opens, so every list the tests
    // expect starts there.
    assertEquals(root, settings.getStorageFolder(false, false));
    videos = new File(root, "Videos");
    locked = new File(root, "Locked");
    assertTrue(videos.mkdirs() && locked.mkdirs());
    String[] files = {"a.mp4", "b.mp4", "c.jpg"};
    for (int i = 0; i < files.length; i++) {
      File f = new File(videos, files[i]);
      // Both createNewFile and setLastModified report failure as false, which stops start() at
      // once.
      assertTrue(f.createNewFile() && f.setLastModified(T0 + 1000 * i));
    }
    assertTrue(new File(locked, "d.mp4").createNewFile());
    // setup() takes the activity through create, start and resume, so the list is ready for
    // shown().
    return Robolectric.buildActivity(VideosActivity.class).setup().get();
  }

  /** Taps the row that shows the named file or folder. */
  private static void open(RecyclerView list, String name) throws InterruptedException {
    // indexOf gives -1 for a name that is not shown, and no row exists there, so a wrong name
    // fails with a NullPointerException.
    list.findViewHolderForAdapterPosition(shown(list).indexOf(name)).itemView.performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Drags the row that shows the named file or folder across the list to the right. */
  private static void swipe(RecyclerView list, String name) throws InterruptedException {
    // Uses the row's vertical centre, so every touch stays on that row.
    View row = list.findViewHolderForAdapterPosition(shown(list).indexOf(name)).itemView;
    float y = row.getTop() + row.getHeight() / 2f;
    // Sends ten events: DOWN at x=100, MOVE at 200 to 900 and UP at 1000, each event x
    // milliseconds after a down time of 0, so they are 100 ms apart.
    for (int x = 100, action = MotionEvent.ACTION_DOWN; x <= 1000; x += 100, action = x < 1000 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP) {
      list.dispatchTouchEvent(MotionEvent.obtain(0, x, action, x, y, 0));
    }
    // Lets the swipe's settle animation and its callback run before the dialog is read.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
  }

  /** Taps a button of the dialog shown last. */
  private static void button(int which) {
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
    // Runs the click's posted work, such as dismissing a dialog or showing the next one.
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * Depth-first search that returns the first ListView under view, or null if there is none.
   */
  private static ListView listIn(View view) {
    if (view instanceof ListView) return (ListView) view;
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      ListView found = listIn(((ViewGroup) view).getChildAt(i));
      if (found != null) return found;
    }
    return null;
  }

  private static List<String> names(File... files) {
    List<String> out = new ArrayList<>();
    for (File f : files) out.add(f.getName());
    return out;
  }

  /** Lets the listing job finish, lays the list out and reads the shown rows' files. */
  private static List<String> shown(RecyclerView list) throws InterruptedException {
    // 20 × 50 ms gives the listing about a second of real time, and each round runs whatever it
    // posts back to the main looper.
    for (int i = 0; i < 20; i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
    }
    list.measure(1080, 1920);
    // Layout creates the row views that open() and swipe() look up.
    list.layout(0, 0, 1080, 1920);
    RecyclerView.Adapter<?> adapter = list.getAdapter();
    List<String> out = new ArrayList<>();
    for (int i = 0; i < adapter.getItemCount(); i++) {
      // Reads the adapter's current list, so the names follow the list's data order.
      out.add(((File) ((app.videos2.FileListAdapter) adapter).getCurrentList().get(i)).getName());
    }
    return out;
  }
}
