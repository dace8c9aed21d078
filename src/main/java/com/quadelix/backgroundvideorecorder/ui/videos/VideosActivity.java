/*
 * Shows recorded videos and folders in a RecyclerView through FileListAdapter, fed by three
 * LiveData streams of VideoListViewModel that are observed between subscribeObservers and
 * unsubscribeObservers. A RowLabelLoader thread started in onCreate serves the rows; its queued
 * work is dropped on refresh and before the thread quits in onDestroy, and its targets are also
 * cleared when Back moves to another folder. The options menu enters delete selection, refreshes,
 * sorts, shows the consent message and opens a storage dialog, and every item is refused while
 * deleteState reports status 4. Back away from the root reloads a folder from the current listing
 * and otherwise returns to the recording screen.
 */
package com.quadelix.backgroundvideorecorder.ui.videos;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.recyclerview.widget.RecyclerView;

import app.videos2.FileListAdapter;

import ads.AdConfig;

import base.BaseActivity;

import app.billing.BillingManager;
import app.billing.ConsentHelper;
import app.billing.ConsentInfo;

import app.binding.ListScreenBinding;

import com.bumptech.glide.RequestManager;
import app.common.AppUtils;
import app.common.ScreenCompanion;
import com.quadelix.backgroundvideorecorder.R;
import com.quadelix.backgroundvideorecorder.ui.rec.RecActivity;
import com.quadelix.backgroundvideorecorder.ui.settings.PrefsActivity;

import consent.ConsentController;

import ui.dialog.MessageDialogListener;
import app.videos.dialogs.DeleteInteractionListener;

import app.donation.DonationInteractionListener;

import kotlin.Lazy;
import androidx.documentfile.provider.TreeDocumentFile;

import kotlin.LazyKt;

import kotlin.collections.CollectionsKt;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import androidx.appcompat.app.ActionBar;
import com.bumptech.glide.Glide;
import androidx.recyclerview.widget.ItemTouchHelper;

import setup.LazyViewModelInit;

import app.overlay.FloatingControls;

import app.settings.AppSettings;

import app.ui.helpers.RowLabelLoader;
import app.ui.helpers.RecorderServiceLauncher;

import app.videos.StorageListener;

import app.rec.ui.InitializerLambda;

import app.data.Resource;

import app.storage.StorageUtils;

import app.recorder.util.RecorderUtils;

import app.videos.ActivityHolder;
import app.videos.ConfirmDeleteDialogTask;
import app.videos.PermissionDialogCoroutine;
import app.videos.PermissionResultHandler;
import app.videos.SortToggleTask;
import app.videos.StorageDialogFragment;
import app.videos.RowLabelBinder;
import app.videos.dialogs.PreviewInteractionListener;
import app.videos.VideoEventHandler;
import app.videos.ActionModeTask;
import app.videos.VideoListViewModel;
import app.videos.VideosObserver;
import app.videos.SwipeToDeleteCallback;

import androidx.core.os.BundleKt;

public final class VideosActivity extends BaseActivity implements MessageDialogListener, DeleteInteractionListener, DonationInteractionListener, PreviewInteractionListener, StorageListener {
    /**
     * Set in onStart and cleared in onStop; other screens read and clear it through
     * VideosCompanion, and PrefsActivity.onCreate does not touch it.
     */
    public static boolean isForeground;
    public static final ScreenCompanion Companion = new VideosCompanion();
    public ListScreenBinding binding;
    public FileListAdapter videosAdapter;
    public RowLabelLoader thumbnailThread;
    public ConsentController adController;
    /**
     * Each lazy value is built on its first getValue and reused afterwards; callers cast
     * appContext to Context, prefsManager to AppSettings and floatingControls to FloatingControls.
     */
    public final Lazy viewModel = LazyKt.lazy(new InitializerLambda(this, 1));
    public final Lazy appContext = LazyKt.lazy(new LazyViewModelInit(this, 16));
    public final Lazy prefsManager = LazyKt.lazy(new LazyViewModelInit(this, 17));
    public final Lazy floatingControls = LazyKt.lazy(new LazyViewModelInit(this, 18));
    /**
     * The pairing does not follow the names: listObserver watches listState, errorObserver watches
     * folderSize and sortObserver watches deleteState, as set in subscribeObservers.
     */
    public final VideosObserver listObserver = new VideosObserver(this, 0);
    public final VideosObserver sortObserver = new VideosObserver(this, 1);
    public final VideosObserver errorObserver = new VideosObserver(this, 2);
    /**
     * Built with the activity and attached to the list in onCreate, so swipes on rows go to
     * SwipeToDeleteCallback.
     */
    public final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new SwipeToDeleteCallback(this));
    public final ActivityResultLauncher permissionLauncher;
    public final ActivityResultLauncher settingsLauncher;

    @Override
    public final ConsentInfo getPurchaseInfo() {
        ConsentController controller = this.adController;
        if (controller != null) {
            return controller.consentStore;
        }
        return null;
    }

    /**
     * Both launchers are registered in the constructor because AndroidX only accepts
     * registerForActivityResult before the activity is started; they differ only in the
     * PermissionResultHandler index, 0 or 1.
     */
    public VideosActivity() {
        ActivityResultContracts.StartIntentSenderForResult contract = new ActivityResultContracts.StartIntentSenderForResult();
        this.permissionLauncher = registerForActivityResult(contract, new PermissionResultHandler(this, 0));
        ActivityResultContracts.StartIntentSenderForResult contract2 = new ActivityResultContracts.StartIntentSenderForResult();
        this.settingsLauncher = registerForActivityResult(contract2, new PermissionResultHandler(this, 1));
    }

    public final VideoListViewModel getViewModel() {
        return (VideoListViewModel) this.viewModel.getValue();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // PrefsActivity's flag is set directly and RecActivity's through its companion; this
        // screen's own flag waits for onStart.
        PrefsActivity.isForeground = false;
        RecActivity.Companion.clearForeground();
        ViewDataBinding contentView = DataBindingUtil.setContentView(this, R.layout.activity_videos);
        ListScreenBinding listScreenBinding = (ListScreenBinding) contentView;
        this.binding = listScreenBinding;
        Toolbar toolbar = listScreenBinding.toolbar;
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new listeners.IndexedClickListener(4, this));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // The loader thread is started before the adapter is built and lives until onDestroy quits
        // it and drops the reference.
        RowLabelLoader loader = new RowLabelLoader();
        loader.start();
        this.thumbnailThread = loader;
        Context context = (Context) this.appContext.getValue();
        LifecycleCoroutineScopeImpl lifecycleScope = (LifecycleCoroutineScopeImpl) androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this);
        LayoutInflater layoutInflater = getLayoutInflater();
        RequestManager glide = Glide.with(this);
        RowLabelBinder thumbnailBinder = new RowLabelBinder(this);
        VideoEventHandler playlistAdd = new VideoEventHandler(this, 0);
        VideoEventHandler playlistFolderSize = new VideoEventHandler(this, 1);
        ActionModeTask folder = new ActionModeTask(this, 0);
        VideoEventHandler modeChange = new VideoEventHandler(this, 2);
        VideoEventHandler selectionChanged = new VideoEventHandler(this, 3);
        ActionModeTask selectionStarted = new ActionModeTask(this, 1);
        // The adapter receives the application context, the lifecycle scope, the row binder, a
        // Glide request manager tied to this activity, and six callback objects built around this
        // activity.
        this.videosAdapter = new FileListAdapter(context, lifecycleScope, layoutInflater, thumbnailBinder, playlistAdd, glide, playlistFolderSize, folder, modeChange, selectionChanged, selectionStarted);
        RecyclerView recyclerView = this.binding.recyclerView;
        recyclerView.setAdapter(this.videosAdapter);
        // Adapter changes do not resize the RecyclerView itself, so it can skip a full layout pass
        // when items change.
        recyclerView.setHasFixedSize(true);
        // attach the swipe helper to the list, detaching it from any previous one
        this.itemTouchHelper.attachToRecyclerView(recyclerView);
        FrameLayout frameLayout = this.binding.adFrameLayout;
        // Kept so getPurchaseInfo, the donate menu item and onDestroy can reach it; unlike the
        // settings screen it gets no cleanup lambda.
        this.adController = new ConsentController(bundle, this, this, this, null, false, null, false, new AdConfig("YOUR_AD_UNIT_ID_VIDEOS", frameLayout), new String[0], 14320);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.videos_menu, menu);
        Context appContext2 = (Context) this.appContext.getValue();
        // The donate item is hidden when ConsentHelper.canDonate is false; the null check covers a
        // menu resource without that item.
        if (!ConsentHelper.canDonate(appContext2)) {
            MenuItem findItem = menu.findItem(R.id.videos_menu_donate);
            if (findItem != null) {
                findItem.setVisible(false);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        // The consent store is cast to BillingManager and closed with the screen, as on the
        // settings screen.
        ConsentController controller = this.adController;
        if (controller != null) {
            ConsentInfo info = controller.consentStore;
            if (info != null) {
                ((BillingManager) info).close();
            }
        }
        RowLabelLoader loader = this.thumbnailThread;
        if (loader != null) {
            // Pending message 0 and the target list are cleared first so no queued label work
            // starts, then the thread is quit and the field set to null, so later code sees no
            // loader.
            Handler handler = loader.handler;
            if (handler != null) {
                handler.removeMessages(0);
            }
            loader.targets.clear();
        }
        RowLabelLoader loaderThread = this.thumbnailThread;
        if (loaderThread != null) {
            loaderThread.quit();
        }
        this.thumbnailThread = null;
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        boolean deleting = false;
        // While deleteState reports status 4, any menu item only shows the deleting toast and
        // falls through to the default handling.
        Resource modeData = (Resource) getViewModel().deleteState.getValue();
        if (modeData.status == 4) {
            deleting = true;
        }
        if (deleting) {
            Context context = (Context) this.appContext.getValue();
            String string = context.getString(R.string.videos_deleting_text);
            AppUtils.showToast(1, 0, context, string, new Handler(Looper.getMainLooper()));
            return super.onOptionsItemSelected(item);
        }
        int itemId = item.getItemId();
        // Refresh and sorting both submit this empty list to the adapter with a SortToggleTask,
        // index 1 for refresh and 0 for sorting.
        List sortMode = CollectionsKt.emptyList();
        switch (itemId) {
            case R.id.videos_menu_delete: {
                FileListAdapter adapter = this.videosAdapter;
                // Selection mode is entered only once; tapping delete again while selecting does
                // not call the listener a second time.
                if (!adapter.selectionMode) {
                    adapter.selectionMode = true;
                    adapter.selectionListener.invoke();
                }
                return true;
            }
            case R.id.videos_menu_donate: {
                ConsentController controller = this.adController;
                if (controller != null) {
                    controller.showLimitedAdsMessage();
                }
                return true;
            }
            case R.id.videos_menu_refresh: {
                // The loader's pending message 0 and targets are cleared before the list is
                // emptied, so no queued work runs for the rows being replaced.
                RowLabelLoader loaderThread = this.thumbnailThread;
                if (loaderThread != null) {
                    Handler handler = loaderThread.handler;
                    if (handler != null) {
                        handler.removeMessages(0);
                    }
                    loaderThread.targets.clear();
                }
                FileListAdapter listAdapter = this.videosAdapter;
                SortToggleTask sortSuccess = new SortToggleTask(this, 1);
                listAdapter.submitList(sortMode, sortSuccess);
                return true;
            }
            case R.id.videos_menu_sorting: {
                FileListAdapter listAdapter = this.videosAdapter;
                SortToggleTask sortSuccess2 = new SortToggleTask(this, 0);
                listAdapter.submitList(sortMode, sortSuccess2);
                return true;
            }
            case R.id.videos_menu_storage: {
                // The dialog receives the view model's output folder as its root path argument and
                // is shown under the companion's tag.
                RecorderServiceLauncher recorderServiceLauncher = StorageDialogFragment.Companion;
                kotlin.Pair[] pairs = new kotlin.Pair[1];
                String absolutePath = getViewModel().outputDir.getAbsolutePath();
                StorageDialogFragment storageDialogFragment = new StorageDialogFragment();
                String key = StorageDialogFragment.ARG_ROOT_FOLDER_PATH;
                pairs[0] = new kotlin.Pair(key, absolutePath);
                storageDialogFragment.setArguments(BundleKt.bundleOf(pairs));
                storageDialogFragment.show(getSupportFragmentManager(), recorderServiceLauncher.getTag());
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request 1005 is handled; an empty grant array, which Android delivers when the
        // request is cancelled, counts as a denial.
        if (requestCode == 1005) {
            Integer result;
            if (grantResults.length == 0) {
                result = null;
            } else {
                result = grantResults[0];
            }
            if (result == null || result.intValue() != PackageManager.PERMISSION_GRANTED) {
                // On denial a PermissionDialogCoroutine is launched and runs only once the screen
                // is at least started.
                androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted(new PermissionDialogCoroutine(this, null));
            } else {
                // On grant the list reloads from the first recording folder; getRecordingFolders
                // must return at least one folder here, because first throws on an empty list.
                File firstFolder = (File) CollectionsKt.first(StorageUtils.getRecordingFolders((Context) this.appContext.getValue(), false));
                VideoListViewModel.reload(getViewModel(), firstFolder, firstFolder, 2);
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        isForeground = true;
        // While the list is visible the overlay is hidden, and onStop shows it again, both only
        // when the setting says it is shown.
        if (((AppSettings) this.prefsManager.getValue()).isOverlayShown()) {
            ((FloatingControls) this.floatingControls.getValue()).hide();
        }
    }

    @Override
    public final void onStop() {
        // The flag drops before super.onStop, so it already reads false while the screen is being
        // stopped.
        isForeground = false;
        super.onStop();
        if (((AppSettings) this.prefsManager.getValue()).isOverlayShown()) {
            ((FloatingControls) this.floatingControls.getValue()).show();
        }
    }

    @Override
    public final void subscribeObservers() {
        // The host is set before any observer is attached, so callbacks that fire right away
        // already have it.
        getViewModel().host = new ActivityHolder(this);
        getViewModel().listState.observe(this, this.listObserver);
        getViewModel().folderSize.observe(this, this.errorObserver);
        getViewModel().deleteState.observe(this, this.sortObserver);
    }

    @Override
    public final void unsubscribeObservers() {
        // All observers this activity attached to the three streams are removed, matching
        // subscribeObservers.
        getViewModel().listState.removeObservers(this);
        getViewModel().folderSize.removeObservers(this);
        getViewModel().deleteState.removeObservers(this);
    }

    @Override
    public final void onBackPressed() {
        boolean moved = false;
        // Away from the root, the loader targets are cleared and the first directory in the
        // current listing is reloaded; with listing [a.mp4, dirX, dirY] the reload targets dirX,
        // and with no listing or no directory the screen falls back to returnToRecording.
        if (!getViewModel().atRoot) {
            RowLabelLoader loader = this.thumbnailThread;
            if (loader != null) {
                loader.targets.clear();
            }
            Resource value = (Resource) getViewModel().listState.getValue();
            if (value != null) {
                List items = (List) value.data;
                if (items != null) {
                    Iterator it = items.iterator();
                    Object obj;
                    while (true) {
                        if (!it.hasNext()) {
                            obj = null;
                            break;
                        }
                        obj = it.next();
                        if (((File) obj).isDirectory()) {
                            break;
                        }
                    }
                    File parent = (File) obj;
                    if (parent != null) {
                        // Once a folder is reloaded, Back stops here and the screen stays open.
                        VideoListViewModel.reload(getViewModel(), parent, null, 6);
                        moved = true;
                    }
                }
            }
            if (moved) {
                return;
            }
        }
        returnToRecording();
    }

    /**
     * Opens RecActivity and closes this screen unless RecActivity.Companion.isInForeground() is true, in which
     * case nothing happens.
     */
    public final void returnToRecording() {
        ScreenCompanion recCompanion = RecActivity.Companion;
        if (recCompanion.isInForeground()) {
            return;
        }
        startActivity(recCompanion.newIntent(this));
        // This calls the base class directly, not this class's onBackPressed, which would walk
        // folders again; it finishes the screen after RecActivity is started.
        super.onBackPressed();
    }

    /**
     * The Uri is tried in order: StorageUtils.getUri, then the document file's Uri, then a plain
     * file Uri; any Throwable while resolving or starting the viewer opens a store page instead.
     */
    public final void openVideoFile(String path) {
        File file = new File(path);
        try {
            StorageUtils storageUtils = StorageUtils.uriResolver;
            Context applicationContext = getApplicationContext();
            Uri uri = storageUtils.getUri(applicationContext, file, null);
            if (uri == null) {
                TreeDocumentFile documentFile = StorageUtils.getDocumentFile(this, file);
                Uri documentUri = null;
                if (documentFile != null) {
                    documentUri = documentFile.uri;
                }
                if (documentUri == null) {
                    uri = Uri.fromFile(file);
                } else {
                    uri = documentUri;
                }
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The MIME type comes from the extension, so "clip.mp4" gives extension "mp4" and type
            // video/mp4; an unknown extension gives a null type.
            intent.setDataAndType(uri, MimeTypeMap.getSingleton().getMimeTypeFromExtension(kotlin.io.FilesKt.getExtension(file)));
            // setFlags replaces any earlier flags; the read grant lets the viewer open a content
            // Uri.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        } catch (Throwable th) {
            RecorderUtils.openMarketPage(this, "org.videolan.vlc");
        }
    }

    /**
     * Position -1 skips the dialog; one file is titled by its name, and several use a count title
     * for folders or files, chosen by the first entry alone, so three files give the files title
     * joined with "3".
     */
    public final void confirmDelete(int position, List files) {
        String title;
        if (position != -1) {
            if (files.size() == 1) {
                title = ((File) CollectionsKt.first(files)).getName();
            } else if (files.size() <= 1) {
                return;
            } else {
                if (((File) CollectionsKt.first(files)).isDirectory()) {
                    title = getString(R.string.ph_hyphen_2s, getString(R.string.videos_dialog_delete_multiple_folders_title), String.valueOf(files.size()));
                } else {
                    title = getString(R.string.ph_hyphen_2s, getString(R.string.videos_dialog_delete_multiple_files_title), String.valueOf(files.size()));
                }
            }
            // The dialog task is launched only once the screen is at least started, and receives
            // the title, whether the first entry is a folder, the files and the position.
            androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted(new ConfirmDeleteDialogTask(title, ((File) CollectionsKt.first(files)).isDirectory(), this, files, position, null));
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * The screen's companion (the role of kind 4 in the merged companion class): whether the list
     * is in front, clearing that flag when another screen comes to the front, and the Intent that
     * opens the list.
     */
    public static final class VideosCompanion extends ScreenCompanion {
        /**
         * Passes 4 and 0 to ScreenCompanion, where 4 selects this screen's role as the class
         * comment describes.
         */
        VideosCompanion() {
            super(4, 0);
        }

        @Override
        public boolean isInForeground() {
            return isForeground;
        }

        @Override
        public void clearForeground() {
            isForeground = false;
        }

        @Override
        public Intent newIntent(Context context) {
            // The floating controls start the list from the application context, outside any task.
            return new Intent(context, VideosActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
    }
}
