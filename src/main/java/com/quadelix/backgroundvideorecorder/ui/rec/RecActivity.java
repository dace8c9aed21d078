/*
 * Drives the recording screen. onCreate takes the settings, recorder, camera controller and
 * overlay from Koin, feeds their observable state into the layout binding, and wires every button
 * and gesture. The preview opens through startPreviewWhenReady, which needs the camera permission
 * and, when the preview is shown, a live surface. Starting and stopping always go through
 * RecorderServiceLauncher, never straight to the recorder. The static isForeground flag, true from
 * onStart to onStop, is what the companion and the static queries report, while onStop and
 * onDestroy undo what onStart and onCreate set up.
 */
package com.quadelix.backgroundvideorecorder.ui.rec;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Size;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ScaleGestureDetector;
import android.view.Surface;
import android.view.SurfaceHolder;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.quadelix.backgroundvideorecorder.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import ads.AdConfig;
import app.dispatch.DispatchRunnable;
import app.binding.PlayerControlsBinding;
import app.binding.PrivacyConsentBinding;
import app.binding.RecLayoutBinding;
import app.billing.BillingManager;
import app.billing.ConsentInfo;
import app.camera.CameraController;
import app.camera.CameraController2;
import app.camera.TakePhotoCoroutine;
import app.dispatch.MainController;
import app.donation.DonationInteractionListener;
import app.overlay.FloatingControls;
import app.overlay.ProviderFactory;
import app.rec.ui.ActivityHolder;
import app.rec.ui.ChangeCameraSuspend;
import app.rec.ui.RecActionTask;
import app.rec.ui.RecActivityCallback;
import app.rec.ui.RecDialogClickListener;
import app.rec.ui.RecGestureListener;
import app.rec.ui.RecViewModel;
import app.rec.ui.ReviewPromptTask;
import app.rec.ui.ShowOverlayPermissionSuspend;
import app.rec.ui.ShowRecDialogSuspend;
import app.rec.ui.ShowStoragePermissionSuspend;
import app.rec.ui.ZoomScaleListener;
import app.settings.AppSettings;
import app.storage.StorageUtils;
import app.ui.helpers.PermissionManager;
import app.ui.helpers.RecorderServiceLauncher;
import app.ui.helpers.ResetOnDismissListener;
import camera.CameraHelper;
import consent.ConsentController;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import org.koin.java.KoinJavaComponent;
import recording.VideoRecorder2;
import ui.dialog.ErrorReportListener;
import ui.dialog.MultiActionClickListener;

/**
 * The recording screen (launcher): camera preview, record/stop and the buttons that the settings
 * show, the status, timer, size and free-space texts. Recording itself runs in RecorderService;
 * this screen hands itself to the camera and the recorder (ActivityHolder) so that their errors
 * and the auto-start reach it.
 */
public final class RecActivity extends MainController implements ErrorReportListener, DonationInteractionListener {
    public static final String ARG_START_REC_ON_BOOT = "com.quadelix.backgroundvideorecorder.ui.rec.RecActivity.ARG_START_REC_ON_BOOT";
    /**
     * onRequestPermissionsResult routes on these codes: 1 for the batch from
     * requestMissingPermissions, 2 for the storage request from ensureStorageAccess. It ignores
     * any other code.
     */
    private static final int REQUEST_PERMISSIONS = 1;
    private static final int REQUEST_STORAGE = 2;

    // Set while the screen is started (between onStart and onStop).
    public static volatile boolean isForeground;

    /**
     * Lets shared code ask about this screen through the ScreenCompanion type, without a reference
     * to an activity instance.
     */
    public static final app.common.ScreenCompanion Companion = new RecCompanion();

    public PlayerControlsBinding binding;
    /**
     * Set from validateZoom in bindViews and back to 1.0 when the zoom text is tapped.
     */
    public float zoomLevel = 1.0f;
    /**
     * False after a recreation that has saved state, such as a configuration change, and true only
     * on a fresh start.
     */
    public boolean showPreviewOnStart;
    /**
     * The last dialog shown by requestUnlock or showRecorderError. onDestroy dismisses it so it
     * does not outlive the window.
     */
    public Dialog activeDialog;
    public Job adJob;
    /**
     * Owns the consent store that getPurchaseInfo returns and that onDestroy closes.
     */
    public ConsentController adController;

    private AppSettings prefsManager;
    private VideoRecorder2 videoRecorder;
    private CameraController cameraController;
    private RecViewModel mainViewModel;
    private FloatingControls floatingControls;
    private PermissionManager permissionManager;
    private ActivityHolder activityHolder;
    /**
     * Filled from the view model's data in onCreate and bound to the layout, so the free-space
     * text follows it without manual updates.
     */
    private final ObservableField<String> freeSpace = new ObservableField<>();
    /**
     * Mirrors the audio setting. The mic button reads the setting back after each toggle so the
     * icon shows what was stored.
     */
    private final ObservableBoolean audioRecording = new ObservableBoolean();
    /**
     * Follows the SurfaceHolder callbacks. The holder is only handed to the camera between
     * surfaceCreated and surfaceDestroyed, when the surface exists.
     */
    private boolean surfaceReady;

    /** RecActivity's companion: its foreground flag and the intent that opens it. */
    public static final class RecCompanion extends app.common.ScreenCompanion {
        RecCompanion() {
            super(0, 0);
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
            return new Intent(context, RecActivity.class);
        }
    }

    /**
     * isActive, isVisible and keepsCameraOpen all return the same flag, true from onStart until
     * onStop.
     */
    public static boolean isActive() {
        return isForeground;
    }

    public static boolean isVisible() {
        return isForeground;
    }

    // While the screen shows, it keeps the camera open for its preview.
    public static boolean keepsCameraOpen() {
        return isForeground;
    }

    /**
     * Screen orientation for a display rotation (Surface.ROTATION_*): the inverse of
     * RecorderServiceLauncher.getLayoutMode, for phones (natural portrait) and tablets (natural
     * landscape).
     */
    public static int getOrientationForRotation(RecActivity activity, int rotation) {
        // The isTablet resource picks the table. For ROTATION_270 a phone gets REVERSE_LANDSCAPE
        // and a tablet gets REVERSE_PORTRAIT. Any value that is not 90, 180 or 270 falls to the
        // default: portrait on a phone, landscape on a tablet.
        if (activity.getResources().getBoolean(R.bool.isTablet)) {
            switch (rotation) {
                case Surface.ROTATION_90:
                    return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                case Surface.ROTATION_180:
                    return ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                case Surface.ROTATION_270:
                    return ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                default:
                    return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            }
        }
        switch (rotation) {
            case Surface.ROTATION_90:
                return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            case Surface.ROTATION_180:
                return ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
            case Surface.ROTATION_270:
                return ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
            default:
                return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
    }

    // The camera list; picking another camera goes through MultiActionClickListener kind 1.
    public static void showCameraPicker(RecActivity activity) {
        AppSettings prefs = activity.getPrefsManager();
        List<String> cameraIds = CameraHelper.getCameraIds(activity, prefs.isHevcEnabled());
        ArrayList<String> labels = CameraHelper.INSTANCE.describeCameras(activity, cameraIds);
        // The current camera is checked by its position in the id list. If the stored id is not in
        // the list, indexOf gives -1 and no item starts checked.
        new AlertDialog.Builder(activity)
                .setSingleChoiceItems(labels.toArray(new String[0]), cameraIds.indexOf(prefs.getCameraIdx()), new MultiActionClickListener(cameraIds, 1, activity))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public final AppSettings getPrefsManager() {
        return this.prefsManager;
    }

    public final VideoRecorder2 getVideoRecorder() {
        return this.videoRecorder;
    }

    public final RecViewModel getMainViewModel() {
        return this.mainViewModel;
    }

    public final CameraController getCameraController() {
        return this.cameraController;
    }

    @Override
    public final ConsentInfo getPurchaseInfo() {
        // Null until onCreate has built the consent controller.
        ConsentController controller = this.adController;
        if (controller != null) {
            return controller.consentStore;
        }
        return null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These are the same Koin-held objects that AppComponent hands to the services, so the
        // screen and the services act on one recorder and one camera.
        this.prefsManager = KoinJavaComponent.get(AppSettings.class);
        this.videoRecorder = KoinJavaComponent.get(VideoRecorder2.class);
        this.cameraController = KoinJavaComponent.get(CameraController.class);
        this.floatingControls = KoinJavaComponent.get(FloatingControls.class);
        // The factory ignores the class it is asked for and returns Koin's RecViewModel.
        // ViewModelProvider only calls it when its store has no RecViewModel yet, so a recreated
        // screen keeps its view model.
        this.mainViewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(Class<T> modelClass) {
                return (T) KoinJavaComponent.get(RecViewModel.class);
            }
        }).get(RecViewModel.class);
        // The WeakReference lets the permission manager point back to this screen without keeping
        // it alive after it is destroyed.
        this.permissionManager = new PermissionManager(getApplicationContext(), new WeakReference<>(this), this.prefsManager, new RecActionTask(this, 2));

        // The camera and the recorder report to this screen through the holder.
        this.activityHolder = new ActivityHolder(this);
        this.cameraController.activityCallbacks = this.activityHolder;
        this.videoRecorder.setActivityRef(this.activityHolder);
        // A fresh start may start a recording once the preview runs (ResetFlagSuspend).
        this.showPreviewOnStart = savedInstanceState == null;

        // Inflates the layout and returns its binding in one step. bindViews and the timer
        // observer below both need the binding, so it must be set first.
        RecLayoutBinding recLayoutBinding = (RecLayoutBinding) DataBindingUtil.setContentView(this, R.layout.activity_rec);
        this.binding = recLayoutBinding;
        bindViews(recLayoutBinding);
        // The banner goes into ad_frame_layout; the ad status shows or hides the donate button
        // (RecActivityCallback kind 0).
        this.adController = new ConsentController(savedInstanceState, this, this, this, null, false, new RecActivityCallback(this, 0), false, new AdConfig("YOUR_AD_UNIT_ID_REC", recLayoutBinding.adFrameLayout), new String[0], 14256);

        // The screen follows the device rotation while idle and keeps the video orientation while
        // recording.
        this.mainViewModel.orientation.observe(this, new RecActivityCallback(this, 1)::invoke);
        // These observers take this activity as lifecycle owner. They get updates only while the
        // screen is at least started, and they are removed at onDestroy.
        this.videoRecorder.getRecordingStateView().observe(this, new RecActivityCallback(this, 2)::invoke);
        this.videoRecorder.getElapsedView().observe(this, value -> this.binding.timerText.setText(value));
        this.mainViewModel.data.observe(this, this.freeSpace::set);

        Function2<CoroutineScope, Continuation<? super Unit>, Object> reviewPrompt = (scope, continuation) -> new ReviewPromptTask(this).run(continuation);
        // The review prompt runs in the lifecycle scope, so it is cancelled if the screen is
        // destroyed first.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, reviewPrompt);

        // On a first run the policy dialog comes first. Permissions are then requested from its
        // agree button, because onResume skips the request until agreement is stored.
        if (!isPrivacyPolicyAgreed()) {
            showPrivacyPolicyDialog();
        }
    }

    /**
     * Hands the binding its observables once, so later changes in the recorder, camera and
     * settings redraw the views by themselves. It then installs the surface callback, the touch
     * handling and every button action.
     */
    private void bindViews(RecLayoutBinding recLayoutBinding) {
        AppSettings prefs = this.prefsManager;
        VideoRecorder2 recorder = this.videoRecorder;
        CameraController camera = this.cameraController;
        // The binding only observes the LiveData values it is given while it has a lifecycle
        // owner.
        recLayoutBinding.setLifecycleOwner(this);
        recLayoutBinding.setViewModel(prefs);
        recLayoutBinding.setShowPreview(prefs.showUiCameraPreview.getValue(prefs, AppSettings.properties[55]));
        this.zoomLevel = prefs.validateZoom();
        recLayoutBinding.setControlsAlpha(this.zoomLevel);
        recLayoutBinding.setRecordingState(recorder.getRecordingStateView());
        recLayoutBinding.setElapsedTime(recorder.getRecordingStateView());
        recLayoutBinding.setFileSize(recorder.getSizeView());
        recLayoutBinding.setLocked(recorder.getLockedView());
        recLayoutBinding.setStatus(recorder.getStatusView());
        recLayoutBinding.setFreeSpace(this.freeSpace);
        this.audioRecording.set(prefs.isAudioRecording());
        recLayoutBinding.setAudioRecording(this.audioRecording);
        recLayoutBinding.setFlashMode(camera.flashState);
        recLayoutBinding.setDayNightMode(camera.modeState);

        // The preview surface keeps the video's aspect ratio.
        Size videoSize = prefs.selectVideoSize();
        // A missing size or a zero height leaves the surface's ratio as it was and avoids a
        // division by zero. For example, 1920x1080 gives 1920 / 1080 ≈ 1.78.
        if (videoSize != null && videoSize.getHeight() != 0) {
            recLayoutBinding.surfaceView.aspectRatio = ((float) videoSize.getWidth()) / videoSize.getHeight();
        }
        recLayoutBinding.surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // Both this callback and onResume call startPreviewWhenReady, so whichever comes
                // later is the one that opens the preview.
                surfaceReady = true;
                startPreviewWhenReady();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Cleared first, so a later startPreviewWhenReady no longer hands over the
                // destroyed holder.
                surfaceReady = false;
                // The camera goes on without the surface (a recording keeps running).
                CameraController.openOrUpdatePreview(getCameraController(), null, false, 1);
            }
        });

        // Tap and long-press actions from the settings, and pinch to zoom when it is on.
        GestureDetector gestureDetector = new GestureDetector(this, new RecGestureListener(this));
        ScaleGestureDetector scaleDetector = new ScaleGestureDetector(this, new ZoomScaleListener(this));
        // Pinch reaches the scale detector only when its setting is on, but taps and long presses
        // always reach the gesture detector. Returning true claims the touch stream, so the later
        // events of each gesture keep arriving.
        recLayoutBinding.surfaceView.setOnTouchListener((view, event) -> {
            if (prefs.prefPinchToZoom.getValue(prefs, AppSettings.properties[49])) {
                scaleDetector.onTouchEvent(event);
            }
            gestureDetector.onTouchEvent(event);
            return true;
        });

        recLayoutBinding.recordControls.startStopButton.setOnClickListener(view -> toggleRecording());
        // The settings and videos screens, by the names the manifest declares.
        recLayoutBinding.recordControls.settingsButton.setOnClickListener(view -> startActivity(new Intent().setClassName(this, "com.quadelix.backgroundvideorecorder.ui.settings.PrefsActivity")));
        recLayoutBinding.recordControls.videosButton.setOnClickListener(view -> startActivity(new Intent().setClassName(this, "com.quadelix.backgroundvideorecorder.ui.videos.VideosActivity")));
        // Camera change (asks to stop first while recording).
        recLayoutBinding.cameraChangeButton.setOnClickListener(view -> BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ChangeCameraSuspend(this, null)));
        // Flash (the button that shows the flash state).
        recLayoutBinding.flashButton.setOnClickListener(view -> toggleFlash());
        // Microphone.
        recLayoutBinding.micButton.setOnClickListener(view -> {
            // The setting is read back after the toggle, so the icon follows what the recorder
            // stored and not a local flip.
            getVideoRecorder().toggleAudio();
            this.audioRecording.set(getPrefsManager().isAudioRecording());
        });
        // Lock / unlock the recording.
        recLayoutBinding.lockButton.setOnClickListener(view -> requestUnlock());
        // Day / night: cycles day, night and automatic.
        recLayoutBinding.dayNightImage.setOnClickListener(view -> getCameraController().applyDayNightMode(true));
        // Photo, with the screen flash as its shutter.
        recLayoutBinding.captureButton.setOnClickListener(view -> takePhoto());
        // The zoom text resets the zoom.
        recLayoutBinding.zoomResetButton.setOnClickListener(view -> {
            // The stored zoom is reset and zoomLevel set to 1.0. applyZoom then reads the stored
            // value back through validateZoom.
            AppSettings settings = getPrefsManager();
            settings.prefZoom.setValue(settings, AppSettings.properties[19], 10);
            this.zoomLevel = 1.0f;
            applyZoom();
        });
        // The schedule text; a tap sets or clears the scheduled recording.
        recLayoutBinding.scheduleText.setOnClickListener(view -> showScheduleDialog());
        // Shown only with all ads: the donation dialog that turns them off.
        recLayoutBinding.donateButton.setOnClickListener(view -> this.adController.showLimitedAdsMessage());
    }

    @Override
    public final void onStart() {
        super.onStart();
        isForeground = true;
        // The floating controls and this screen take turns, only when the overlay setting is on:
        // the controls hide from onStart and show again in onStop.
        if (this.prefsManager.isOverlayShown()) {
            this.floatingControls.hide();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        updateStatusText();
        syncOrientation();
        // Until the view model's loaded flag is set, every resume asks again for whatever is still
        // missing. Before the policy is agreed, nothing is asked.
        if (isPrivacyPolicyAgreed() && !this.mainViewModel.loaded) {
            requestMissingPermissions();
        }
        // The overlay setting can be on while the system overlay permission is missing. In that
        // case the overlay-permission prompt is launched on each resume.
        if (this.prefsManager.isOverlayShown() && !Settings.canDrawOverlays(this)) {
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShowOverlayPermissionSuspend(this, null));
        }
        // Errors that came while the screen was away.
        CameraController camera = this.cameraController;
        // The message is taken and cleared before the dialog, so each pending error shows only
        // once. The background flag decides whether the dialog exits the app.
        if (camera.pendingMessage != null) {
            String message = camera.pendingMessage;
            boolean critical = camera.pendingMessageInBackground;
            camera.pendingMessage = null;
            camera.pendingMessageTime = null;
            showCameraError(message, critical);
        }
        VideoRecorder2 recorder = this.videoRecorder;
        // The recorder's last error gets the same take-and-clear, so it is not shown again on the
        // next resume.
        if (recorder.getLastErrorMessage() != null) {
            String message = recorder.getLastErrorMessage();
            recorder.setLastErrorMessage(null);
            recorder.setLastErrorTime(null);
            showRecorderError(message);
        }
        // Reopens the preview after onStop closed the camera, once the surface exists.
        startPreviewWhenReady();
    }

    @Override
    public final void onStop() {
        isForeground = false;
        super.onStop();
        // Without a recording the camera is released while the screen is away.
        if (!VideoRecorder2.Companion.isRecordingActive()) {
            CameraController.closeCameraWithDefaults(this.cameraController, false, false, false, 31);
        }
        if (this.prefsManager.isOverlayShown()) {
            this.floatingControls.show();
        }
    }

    @Override
    public final void onDestroy() {
        // Each back-reference is cleared only if it still points to this screen's holder, so a
        // newer instance that has registered since then keeps its link.
        if (this.cameraController != null && this.cameraController.activityCallbacks == this.activityHolder) {
            this.cameraController.activityCallbacks = null;
        }
        if (this.videoRecorder != null && this.videoRecorder.getActivityRef() == this.activityHolder) {
            this.videoRecorder.setActivityRef(null);
        }
        // Dismissed here so the dialog does not stay attached to the window of a destroyed
        // activity.
        Dialog dialog = this.activeDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        ConsentController controller = this.adController;
        if (controller != null) {
            ConsentInfo info = controller.consentStore;
            // The consent store is closed through BillingManager before the activity finishes its
            // destroy.
            if (info != null) {
                ((BillingManager) info).close();
            }
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // The volume-down key starts a recording when its setting is on.
        AppSettings prefs = this.prefsManager;
        // With the setting on, the key is always consumed, even during a recording, so volume-down
        // never reaches the default volume handling. With the setting off it falls through to
        // super.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN && prefs.startRecByVolumeDownKey.getValue(prefs, AppSettings.properties[56])) {
            if (!VideoRecorder2.Companion.isRecordingActive()) {
                startRecorderIfAllowed();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Storage result: a denial launches the storage explanation, and a grant needs no further
        // step here.
        if (requestCode == REQUEST_STORAGE) {
            if (!hasPermission(PermissionManager.STORAGE_PERMISSION)) {
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShowStoragePermissionSuspend(this, null));
            }
            return;
        }
        // Codes other than the two request codes are left to super, which has already run.
        if (requestCode != REQUEST_PERMISSIONS) {
            return;
        }
        syncOrientation();
        if (hasPermission(Manifest.permission.CAMERA)) {
            // The preview opens now; a pending auto-start follows once it runs (ResetFlagSuspend).
            startPreviewWhenReady();
        } else {
            // Camera refused: the dialog explains why the permission is needed and no preview
            // opens.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShowRecDialogSuspend(this, null, getString(R.string.permission_camera_dlg_msg), false, false, true, true, null));
        }
    }

    private boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    // Camera, microphone and storage, those not granted yet.
    private void requestMissingPermissions() {
        ArrayList<String> missing = new ArrayList<>();
        if (!hasPermission(Manifest.permission.CAMERA)) {
            missing.add(Manifest.permission.CAMERA);
        }
        for (String permission : PermissionManager.REQUIRED_PERMISSIONS) {
            if (!hasPermission(permission)) {
                missing.add(permission);
            }
        }
        // Nothing is requested when every permission is already granted, so repeated calls show no
        // system dialog.
        if (!missing.isEmpty()) {
            PermissionManager.requestPermissions(this.permissionManager, missing.toArray(new String[0]), REQUEST_PERMISSIONS, R.string.permission_storage_dlg_title, R.string.permission_camera_dlg_msg);
        }
    }

    /**
     * Opens the camera and shows its preview on the surface once the surface exists, or runs the
     * camera without a preview when the settings hide it.
     */
    public final void startPreviewWhenReady() {
        // Without the camera permission nothing opens. onRequestPermissionsResult calls this again
        // after a grant.
        if (!hasPermission(Manifest.permission.CAMERA)) {
            return;
        }
        AppSettings prefs = this.prefsManager;
        // With the preview hidden, the camera opens at once without a holder and does not wait for
        // the surface. With the preview shown, nothing happens until surfaceReady.
        if (!prefs.showUiCameraPreview.getValue(prefs, AppSettings.properties[55])) {
            CameraController.openOrUpdatePreview(this.cameraController, null, false, 1);
        } else if (this.surfaceReady) {
            CameraController.openOrUpdatePreview(this.cameraController, this.binding.surfaceView.getHolder(), false, 0);
        }
    }

    // Starts a recording through RecorderService once the camera permission is there.
    public final void startRecorderIfAllowed() {
        // Without the camera permission the start is dropped rather than queued, and the
        // permissions are requested instead.
        if (!hasPermission(Manifest.permission.CAMERA)) {
            requestMissingPermissions();
            return;
        }
        // The flag pair (true, false) starts a recording; toggleRecording sends (false, true) to
        // stop one.
        RecorderServiceLauncher.startRecorderService(this, true, false, 0);
    }

    // The record button: starts a recording through RecorderService, or stops the running one.
    public final void toggleRecording() {
        // The static recording flag decides, not this screen's state, so the button also stops a
        // recording the service began without this screen.
        if (VideoRecorder2.Companion.isRecordingActive()) {
            RecorderServiceLauncher.startRecorderService(this, false, true, 0);
        } else {
            startRecorderIfAllowed();
        }
    }

    // Locks the running recording, or asks to unlock it when it is locked.
    public final void requestUnlock() {
        if (!VideoRecorder2.Companion.isRecordingActive()) {
            return;
        }
        VideoRecorder2 recorder = this.videoRecorder;
        // When the file is not locked, showLockedMessage is all that runs. The dialog's OK goes to
        // RecDialogClickListener kind 3.
        if (!recorder.isFileLocked()) {
            recorder.showLockedMessage();
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.rec_unlock_dlg_title)
                .setPositiveButton(android.R.string.ok, new RecDialogClickListener(this, 3))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        // Runs on every dismissal, whether by OK, by cancel, or from onDestroy.
        dialog.setOnDismissListener(new ResetOnDismissListener(2, this));
        this.activeDialog = dialog;
        dialog.show();
    }

    // Asks for the storage permission when the recording folder needs it.
    public final void ensureStorageAccess() {
        // Asks only when the permission is missing. The answer comes back with REQUEST_STORAGE in
        // onRequestPermissionsResult.
        if (!hasPermission(PermissionManager.STORAGE_PERMISSION)) {
            this.permissionManager.requestStoragePermission(REQUEST_STORAGE);
        }
    }

    // Applies the stored zoom to the camera and the zoom text.
    public final void applyZoom() {
        PlayerControlsBinding playerControlsBinding = this.binding;
        // The binding is null before onCreate sets it, and then only the camera step runs.
        if (playerControlsBinding != null) {
            playerControlsBinding.setControlsAlpha(this.prefsManager.validateZoom());
        }
        this.cameraController.applyDayNightMode(false);
    }

    // Idle, the screen follows the device rotation.
    public final void syncOrientation() {
        // While recording, the requested orientation stays as it is, so rotating the device does
        // not turn the screen during a recording.
        if (VideoRecorder2.Companion.isRecordingActive()) {
            return;
        }
        Integer rotation = this.mainViewModel.orientation.getValue();
        // A rotation that is not yet known counts as 0, which gives portrait on a phone and
        // landscape on a tablet.
        setRequestedOrientation(getOrientationForRotation(this, rotation != null ? rotation.intValue() : 0));
    }

    // The scheduled recording's text (rec_timer_auto_rec_text), or its label when none is set.
    public final void updateStatusText() {
        PlayerControlsBinding playerControlsBinding = this.binding;
        if (playerControlsBinding == null) {
            return;
        }
        if (StorageUtils.isScheduleActive(this.prefsManager)) {
            playerControlsBinding.scheduleText.setText(getString(R.string.ph_lined_2s, getString(R.string.timer_service_notification_subtitle_text), StorageUtils.getScheduleSummary(this, this.prefsManager, true)));
        } else {
            playerControlsBinding.scheduleText.setText(R.string.notification_service_checker);
        }
    }

    // Camera errors: the error dialog, which exits the app when critical.
    public final void showCameraError(String message, boolean critical) {
        // Launched in the lifecycle scope, so a dialog still pending when the screen is destroyed
        // is cancelled with it.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShowRecDialogSuspend(this, null, message, true, critical, false, false, null));
    }

    // Recorder errors: a message dialog that the recorder closes when the recording stops.
    public final void showRecorderError(String message) {
        // Only one recorder dialog at a time: the previous one is dismissed before the new one is
        // stored.
        Dialog previous = this.activeDialog;
        if (previous != null) {
            previous.dismiss();
        }
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .create();
        dialog.setOnDismissListener(new ResetOnDismissListener(2, this));
        this.activeDialog = dialog;
        dialog.show();
    }

    private void toggleFlash() {
        CameraController camera = this.cameraController;
        // Only a CameraController2 with a handler, a preview builder and an active session can
        // change the flash. Otherwise the tap does nothing.
        if (!(camera instanceof CameraController2)) {
            return;
        }
        CameraController2 controller = (CameraController2) camera;
        Handler handler = controller.cameraHandler;
        if (handler != null && controller.previewBuilder != null && controller.sessionActive.get()) {
            // Posted to the camera handler, so the change runs on that handler's thread with the
            // current preview builder.
            handler.post(new DispatchRunnable(controller, 13, controller.previewBuilder));
        }
    }

    private void takePhoto() {
        CameraController camera = this.cameraController;
        // Ignored while the camera cannot start or is not a CameraController2.
        if (!camera.canStart() || !(camera instanceof CameraController2)) {
            return;
        }
        CameraController2 controller = (CameraController2) camera;
        // Runs in the controller's scope on the default dispatcher, so it stays off the main
        // thread and is not cancelled with this screen.
        BuildersKt.launch(controller.scope, Dispatchers.getDefault(), CoroutineStart.DEFAULT, new TakePhotoCoroutine(controller, new RecActionTask(this, 5), ProviderFactory.UNIT_PROVIDER, null));
    }

    // The schedule: pick a date and time, start in five minutes, or clear it.
    public final void showScheduleDialog() {
        // The list order matters: position 0 is the date picker and position 1 the five-minute
        // start. Both go to RecDialogClickListener kind 2, and the neutral clear button goes to
        // kind 1.
        String[] items = {getString(R.string.rec_schedule_pick_date_text), getString(R.string.rec_schedule_in_5_minutes_text)};
        new AlertDialog.Builder(this)
                .setTitle(R.string.notification_service_checker)
                .setItems(items, new RecDialogClickListener(this, 2))
                .setNeutralButton(R.string.rec_schedule_clear_text, new RecDialogClickListener(this, 1))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private boolean isPrivacyPolicyAgreed() {
        // A missing key counts as not agreed, so a fresh install shows the dialog.
        return this.prefsManager.preferences.getBoolean(getString(R.string.pref_privacy_policy_agreed), false);
    }

    // Shown on the first start until the user agrees; cancelling closes the app.
    private void showPrivacyPolicyDialog() {
        PrivacyConsentBinding consent = (PrivacyConsentBinding) DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_privacy_policy, null, false);
        // Not cancelable, so the back key and outside taps do nothing; only the two buttons close
        // it.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(consent.getRoot())
                .setCancelable(false)
                .create();
        // The agree button starts in the checkbox's state and follows it, so agreeing needs the
        // box ticked.
        consent.agreeButton.setEnabled(consent.agreeCheckBox.isChecked());
        consent.agreeCheckBox.setOnCheckedChangeListener((button, checked) -> consent.agreeButton.setEnabled(checked));
        consent.agreeButton.setOnClickListener(view -> {
            // apply() updates the in-memory preferences at once and writes to disk later, so the
            // onResume check already sees agreement.
            this.prefsManager.preferences.edit().putBoolean(getString(R.string.pref_privacy_policy_agreed), true).apply();
            dialog.dismiss();
            requestMissingPermissions();
        });
        consent.cancelButton.setOnClickListener(view -> {
            dialog.dismiss();
            finish();
        });
        dialog.show();
    }
}
