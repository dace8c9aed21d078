/*
 * Drives a camera2 device through its open, capture-session, preview and close cycle, and feeds
 * camera frames into a GL renderer that draws to an output surface. State is held in atomic flags
 * and a lock shared with the callback classes: cameraOpening, captureSessionPending,
 * previewRunning, sessionActive, disconnected and stopInProgress gate which step may run next.
 * Camera work is posted to a dedicated camera thread, whose handler must exist before
 * createRenderer or a session update can run. closeCamera tears down in a fixed order on the main
 * looper and can then reopen or retry. Errors go through reportError to the recorder and to the
 * activity, or are kept as a pending message. In automatic mode a coroutine job is launched with
 * the delay until the next day/night switch hour.
 */
package app.camera;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.opengl.EGL14;
import android.opengl.EGLSurface;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Size;
import android.view.Surface;
import android.view.SurfaceHolder;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.quadelix.backgroundvideorecorder.R;
import com.quadelix.backgroundvideorecorder.ui.rec.RecActivity;

import app.common.AppUtils;
import kotlin.jvm.functions.Function0;

import camera.CameraHelper;

import kotlinx.coroutines.Job;

import kotlinx.coroutines.CoroutineScope;

import delayed.DelayedRetryRunnable;

import app.dispatch.DispatchRunnable;

import gl.EglHelper;
import gl.GlVideoRenderer;

import glprogram.ProgramHolder;

import handlers.BackgroundHandler;

import app.ui.helpers.RecorderServiceLauncher;

import mode.DayNightMode;

import recording.VideoRecorder;
import recording.VideoRecorder2;

import app.rec.ui.ActivityHolder;
import app.rec.ui.ShowCameraErrorSuspend;

import kotlin.jvm.internal.Intrinsics;

import app.settings.AppSettings;

import kotlin.Pair;

import app.storage.StorageUtils;

import tasks.RetryOpenRunnable;

import kotlin.text.StringsKt;

import java.util.Calendar;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class CameraController {
    /**
     * Invoked from the capture-session callback once a repeating request starts; cleared by a
     * cleanup close or a forced preview restart.
     */
    public Function0 previewListener;
    /**
     * Invoked from the device callback once the camera opens; cleared together with
     * previewListener.
     */
    public Function0 recordingListener;
    public final Context context;
    public GlVideoRenderer renderer;
    public final AppSettings prefs;
    public ActivityHolder activityCallbacks;
    public final Handler mainHandler;
    public final CoroutineScope scope;
    /**
     * Consecutive retry attempts counted by scheduleRetry; reset by a configured session, by a
     * disconnect, and after the fifth failure in a row.
     */
    public int failedOpenCount;
    public VideoRecorder recorder;
    /**
     * Set once a repeating request runs and cleared on close; together with hasNoPreviewSurface it
     * lets openOrUpdatePreview skip a rebuild that would change nothing.
     */
    public final AtomicBoolean previewRunning;
    /**
     * Held by closeCamera's teardown and by restartPreview, so a preview restart cannot interleave
     * with a close.
     */
    public final Object lock;
    /**
     * Error text kept while the activity is in the background, with its time and whether
     * diagnostics were appended; cleared when an error is shown directly.
     */
    public String pendingMessage;
    public Long pendingMessageTime;
    public boolean pendingMessageInBackground;
    /**
     * One permit, released by the device callbacks when an open finishes or fails, and acquired by
     * closeCamera before the session and device are released.
     */
    public final Semaphore cameraOpenLock;
    public CameraDevice cameraDevice;
    /**
     * Reset to 0 when the device opens or disconnects.
     */
    public int retryCount;
    /**
     * Writers and observers share this one object: the mutable field and flashState are the same
     * LiveData, as are modeStateMutable and modeState.
     */
    public final MutableLiveData flashStateMutable;
    public final MutableLiveData flashState;
    public final MutableLiveData modeStateMutable;
    public final MutableLiveData modeState;
    /**
     * The pending day/night switch; scheduleDayNightSwitch cancels it before launching a new one
     * and closeCamera cancels it, so at most one is pending.
     */
    public Job scheduledJob;
    public BackgroundHandler backgroundHandler;
    /**
     * Set together with previewRunning when a session starts repeating; cleared on close.
     */
    public final AtomicBoolean sessionActive = new AtomicBoolean(false);
    /**
     * Set by the device callback on disconnect; while set, openOrUpdatePreview does nothing and a
     * failed session configure is ignored.
     */
    public final AtomicBoolean disconnected = new AtomicBoolean(false);
    /**
     * While set, openOrUpdatePreview does nothing; cleared when the open resolves or the camera
     * closes.
     */
    public final AtomicBoolean cameraOpening = new AtomicBoolean(false);
    /**
     * Besides dropping duplicate closes, it blocks openOrUpdatePreview while a close runs.
     */
    public final AtomicBoolean stopInProgress = new AtomicBoolean(false);
    public HandlerThread cameraThread;
    /**
     * Set before a session update is posted to the camera thread and cleared by every session
     * callback or by a close, so overlapping updates are refused.
     */
    public final AtomicBoolean captureSessionPending = new AtomicBoolean(false);
    /**
     * Compared with whether the requested holder is null, to tell whether the running session
     * already matches the requested kind of surface.
     */
    public final AtomicBoolean hasNoPreviewSurface = new AtomicBoolean(false);
    public CameraHandler cameraHandler;
    public final CameraAvailabilityCallback availabilityCallback;
    public HandlerThread imageReaderThread;
    public CameraHandler imageReaderHandler;
    /**
     * closeCamera removes it from the recorder's state view, so recording-state changes stop
     * reaching it during teardown.
     */
    public final RecorderObserver recorderObserver;
    /**
     * Set when a disconnect during recording queues retryRunnable for 30 s later and cleared once
     * the device opens; onError treats it like active recording when deciding whether to retry.
     */
    public final AtomicBoolean retryScheduled;
    public final DelayedRetryRunnable retryRunnable;

    public CameraController(Context context, Handler handler, AppSettings appSettings) {
        Intrinsics.checkNotNullParameter(appSettings, "prefsManager");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(handler, "mainHandler");
        this.prefs = appSettings;
        this.context = context;
        this.mainHandler = handler;
        // The SupervisorJob keeps one failing child from cancelling the scope, and the main
        // dispatcher makes every launched job, including the day/night switch, run on the main
        // thread.
        this.scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.SupervisorKt.SupervisorJob(null).plus(kotlinx.coroutines.Dispatchers.getMain()));
        this.previewRunning = new AtomicBoolean(false);
        this.lock = new Object();
        this.cameraOpenLock = new Semaphore(1);
        MutableLiveData liveData = new MutableLiveData(Boolean.FALSE);
        this.flashStateMutable = liveData;
        this.flashState = liveData;
        // isNight() reads prefs, so prefs must already be assigned here. The second ModeState
        // value starts as this night flag, and publishDayNightMode later replaces it.
        MutableLiveData recMode = new MutableLiveData(new Pair(appSettings.getDayNightMode(), isNight()));
        this.modeStateMutable = recMode;
        this.modeState = recMode;
        // The constructor casts this to CameraController2, so any other subclass fails with
        // ClassCastException when it is constructed.
        this.availabilityCallback = new CameraAvailabilityCallback((CameraController2) this);
        this.recorderObserver = new RecorderObserver(0, this);
        this.retryScheduled = new AtomicBoolean(false);
        this.retryRunnable = new DelayedRetryRunnable(6, this);
    }

    // Bits of defaultAlternative mark which arguments fall back to their defaults.
    public static void closeCameraWithDefaults(CameraController cameraController, boolean reopenCamera, boolean retryMode, boolean resetCameraId, int defaultAlternative) {
        // Example: mask 31 gives closeCamera(false, true, false, false, false). Mask 26 keeps
        // reopenCamera and retryMode and forces cleanup, and 27 also clears forceOpen.
        // Bit 8 is ignored, and guardClaimed is always false, so the stopInProgress guard
        // always applies.
        cameraController.closeCamera((defaultAlternative & 1) != 0 ? false : reopenCamera, (defaultAlternative & 2) != 0, (defaultAlternative & 4) != 0 ? false : retryMode, false, (defaultAlternative & 16) != 0 ? false : resetCameraId);
    }

    /**
     * Bit 2 makes the message carry diagnostics, and bit 4 forces it to be shown or stored.
     * Example: mask 6 gives reportError(report, true, true), and mask 4 gives reportError(report,
     * false, true).
     */
    public static void reportErrorWithDefaults(CameraController cameraController, String report, boolean storeAsPendingMessage, int defaultAlternative) {
        cameraController.reportError(report, (defaultAlternative & 2) != 0, (defaultAlternative & 4) != 0 ? true : storeAsPendingMessage);
    }

    /**
     * Bit 1 drops the surface holder and bit 2 forces forceUpdate to true; a null holder asks for
     * a session without a preview surface. Nothing happens while a close, disconnect, session
     * update or open is under way. With no device the camera is opened instead; otherwise the
     * rebuild is posted to the camera thread.
     */
    public static void openOrUpdatePreview(CameraController cameraController, SurfaceHolder surfaceHolder, boolean forceUpdate, int defaultAlternative) {
        if ((defaultAlternative & 1) != 0) {
            surfaceHolder = null;
        }
        if ((defaultAlternative & 2) != 0) {
            forceUpdate = true;
        }
        CameraController2 cameraController2 = (CameraController2) cameraController;
        if (cameraController2.stopInProgress.get() || cameraController2.disconnected.get() || cameraController2.captureSessionPending.get() || cameraController2.cameraOpening.get()) {
            return;
        }
        // Nothing to do when the preview already runs with the requested kind of surface.
        if (cameraController2.previewRunning.get() && cameraController2.hasNoPreviewSurface.get() == (surfaceHolder == null)) {
            return;
        }
        if (cameraController2.cameraDevice == null) {
            cameraController2.openCamera(forceUpdate);
            return;
        }
        // Set before posting, so a second call arriving before the session callback returns early.
        cameraController2.captureSessionPending.set(true);
        Handler handler = cameraController2.cameraHandler;
        if (handler != null) {
            handler.post(new DispatchRunnable(cameraController2, 19, surfaceHolder));
        }
    }

    public abstract boolean canStart();

    /**
     * Called by closeCamera with resetCameraId, and by openOrUpdatePreview with forceUpdate when
     * no device is held.
     */
    public abstract void openCamera(boolean force);

    public abstract void createCaptureSession() throws CameraAccessException;

    public abstract void applyDayNightMode(boolean cycleMode);

    /**
     * Called by closeCamera under lock, after cameraOpenLock is taken and before the device is
     * closed.
     */
    public abstract void releaseSessionResources();

    /**
     * With guardClaimed false only one close runs at a time. stopInProgress is claimed
     * before the hop to the main thread, so duplicate calls from any thread are dropped. The rest
     * runs only on the main looper.
     */
    public final void closeCamera(final boolean forceOpen, final boolean cleanup, final boolean retryMode, boolean guardClaimed, final boolean resetCameraId) {
        VideoRecorder2 delegate;
        LiveData stateView;
        if (!guardClaimed) {
            if (!this.stopInProgress.compareAndSet(false, true)) {
                return;
            }
        }
        if (this.context.getMainLooper() != Looper.myLooper()) {
            this.mainHandler.post(new CloseOnMainRunnable(this, forceOpen, cleanup, retryMode, resetCameraId));
            return;
        }
        VideoRecorder videoRecorder = this.recorder;
        if (videoRecorder != null && (delegate = videoRecorder.delegate) != null && (stateView = delegate.getRecordingStateView()) != null) {
            stateView.removeObserver(this.recorderObserver);
        }
        synchronized (this.lock) {
            // Clearing the open and session flags lets a later openOrUpdatePreview proceed once
            // stopInProgress is released.
            this.cameraOpening.set(false);
            this.captureSessionPending.set(false);
            Job job = this.scheduledJob;
            if (job != null) {
                job.cancel((java.util.concurrent.CancellationException) null);
            }
            this.scheduledJob = null;
            this.sessionActive.set(false);
            if (cleanup) {
                this.recordingListener = null;
                this.previewListener = null;
            }
            this.previewRunning.set(false);
            CameraController2 cameraController2 = (CameraController2) this;
            // Both request builders are dropped, so the next session must build new ones against
            // the new device.
            cameraController2.previewBuilder = null;
            cameraController2.videoBuilder = null;
            // The permit is taken before the session and device are released. If the wait is
            // interrupted, both steps are skipped but cameraDevice is still set to null.
            try {
                this.cameraOpenLock.acquire();
                releaseSessionResources();
                CameraDevice cameraDevice = this.cameraDevice;
                if (cameraDevice != null) {
                    try {
                        cameraDevice.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (InterruptedException e2) {
                e2.printStackTrace();
            }
            this.cameraDevice = null;
            // With a camera thread, the follow-up runs there with the same flags. Only the branch
            // without one stops the threads, releases the permit and clears stopInProgress here.
            Handler handler = this.cameraHandler;
            if (handler != null) {
                handler.post(new CloseOnCameraThreadRunnable(this, forceOpen, resetCameraId, retryMode, 0));
            } else {
                stopBackgroundThreads();
                this.cameraOpenLock.release();
                this.stopInProgress.set(false);
                // forceOpen reopens at once, passing resetCameraId as openCamera's force flag;
                // otherwise retryMode posts RestartRunnable after 1 s.
                if (forceOpen) {
                    openCamera(resetCameraId);
                } else if (retryMode) {
                    this.mainHandler.postDelayed(new RestartRunnable(this, 0), 1000L);
                }
            }
        }
    }

    /**
     * Requires the camera thread to be running, because checkNotNull throws when cameraHandler is
     * null. The renderer works on that handler at the video resolution. It is set up from the
     * tablet flag, the layout mode for the chosen video orientation, the sensor orientation and
     * facing of the selected camera, and the horizontal-flip setting.
     */
    public final void createRenderer(Size resolution, Surface outputSurface) throws CameraAccessException {
        Intrinsics.checkNotNullParameter(resolution, "videoSize");
        Context context = this.context;
        boolean isTablet = context.getResources().getBoolean(R.bool.isTablet);
        CameraHandler cameraHandler = this.cameraHandler;
        Intrinsics.checkNotNull(cameraHandler);
        int width = resolution.getWidth();
        int height = resolution.getHeight();
        RendererCallback customCallback = new RendererCallback(this);
        int layoutMode = RecorderServiceLauncher.getLayoutMode(context, this.prefs.getVideoOrientation());
        CameraHelper cameraHelper = CameraHelper.INSTANCE;
        AppSettings appSettings = this.prefs;
        this.renderer = new GlVideoRenderer(cameraHandler, isTablet, width, height, customCallback, outputSurface, layoutMode, cameraHelper.getSensorOrientation(context, appSettings.getCameraIdx()), CameraHelper.isFrontFacing(context, appSettings.getCameraIdx()), appSettings.prefVideoFlipX.getValue(appSettings, AppSettings.properties[20]));
    }

    /**
     * The hour of day runs 0 to 23. DAY is never night. AUTO_DAY_NIGHT is day only
     * for dayHour <= hour < nightHour, and every other mode is always night. Example: with day 7
     * and night 20, hour 6 is night, 12 is day and 20 is night. If dayHour >= nightHour, auto mode
     * is always night.
     */
    public final boolean isNight() {
        boolean isDay;
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        AppSettings appSettings = this.prefs;
        if (appSettings.getDayNightMode() != DayNightMode.DAY) {
            if (appSettings.getDayNightMode() == DayNightMode.AUTO_DAY_NIGHT) {
                if (hour >= appSettings.prefVideoDayNightAutoModeDayTimeHour.getValue(appSettings, AppSettings.properties[5])) {
                    isDay = hour < appSettings.prefVideoDayNightAutoModeNightTimeHour.getValue(appSettings, AppSettings.properties[6]);
                } else {
                    isDay = false;
                }
            } else {
                isDay = false;
            }
        } else {
            isDay = true;
        }
        return !isDay;
    }

    /**
     * With sendAsPendingMessage, diagnostics are appended: whether the activity is in the
     * background, the recording state (null when no recorder exists) and two app-ops checks. With
     * logPendingMessage the text is shown through the activity when it is in the foreground, or
     * kept in the pending fields otherwise. The recorder, if any, always receives the text.
     */
    public final void reportError(String msg, boolean sendAsPendingMessage, boolean logPendingMessage) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        Context context = this.context;
        String errMsg;
        if (sendAsPendingMessage) {
            errMsg = msg + "\n(in background: " + (!RecActivity.Companion.isInForeground()) + ", was recording: " + (this.recorder == null ? null : Boolean.valueOf(VideoRecorder.isRecording())) + ", camera process allowed: " + StorageUtils.isAppOpsAllowed(context) + ", mic process allowed: " + StorageUtils.isAppOpsAllowedOverlay(context);
        } else {
            errMsg = msg;
        }
        // The check runs on the raw msg, so it matches whether or not diagnostics were appended;
        // the localized explanation goes in front of the full text.
        if (StringsKt.contains(msg, "validateClientPermissionsLocked", false)) {
            errMsg = AppUtils.concat(context.getString(R.string.camera_error_background_tried_use_text), "\n\n", errMsg);
        }
        if (logPendingMessage) {
            if (RecActivity.Companion.isInForeground()) {
                this.pendingMessage = null;
                this.pendingMessageTime = null;
                ActivityHolder activityHolder = this.activityCallbacks;
                if (activityHolder != null) {
                    Intrinsics.checkNotNullParameter(errMsg, "msg");
                    RecActivity recActivity = activityHolder.activity;
                    // launchWhenStarted defers showing the error until the activity's lifecycle is
                    // at least STARTED.
                    androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(recActivity).launchWhenStarted(new ShowCameraErrorSuspend(recActivity, errMsg, sendAsPendingMessage, null));
                }
            } else {
                // Kept until the activity comes back to the foreground.
                this.pendingMessageInBackground = sendAsPendingMessage;
                this.pendingMessageTime = Long.valueOf(System.currentTimeMillis());
                this.pendingMessage = errMsg;
            }
        }
        VideoRecorder videoRecorder = this.recorder;
        if (videoRecorder != null) {
            videoRecorder.showError(errMsg);
        }
    }

    /**
     * Tears down in order: mark the renderer released, detach the frame listener so no further
     * frames are delivered, destroy the EGL window surface, release the recorder's input surface,
     * then the texture, EGL core, program reference and texture renderer. The window Surface is
     * released only when the helper owns it. With no renderer, only the field is cleared.
     */
    public final void releaseRenderer() {
        GlVideoRenderer glVideoRenderer = this.renderer;
        if (glVideoRenderer != null) {
            glVideoRenderer.released.set(true);
            SurfaceTexture texture = glVideoRenderer.surfaceTexture;
            texture.setOnFrameAvailableListener(null, null);
            EglHelper eglHelper = glVideoRenderer.windowSurface;
            EGLSurface eglSurface = eglHelper.eglSurface;
            EGL14.eglDestroySurface(eglHelper.core.display, eglSurface);
            eglHelper.eglSurface = EGL14.EGL_NO_SURFACE;
            Surface surface = eglHelper.surface;
            if (surface != null) {
                if (eglHelper.releaseSurface) {
                    surface.release();
                }
                eglHelper.surface = null;
            }
            // The recorder is reached through the renderer's callback, that is, the controller
            // that built it. A failure while releasing its input surface is printed, and the
            // reference is still dropped.
            VideoRecorder videoRecorder = glVideoRenderer.callback.controller.recorder;
            if (videoRecorder != null) {
                VideoRecorder2 delegate = videoRecorder.delegate;
                try {
                    Surface recorderSurface = delegate.inputSurface;
                    if (recorderSurface != null) {
                        recorderSurface.release();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                delegate.inputSurface = null;
            }
            texture.release();
            glVideoRenderer.eglCore.release();
            ProgramHolder programHolder = glVideoRenderer.programHolder;
            if (programHolder.program != null) {
                programHolder.program = null;
            }
            glVideoRenderer.textureRenderer.release();
        }
        this.renderer = null;
    }

    // Schedules another open attempt unless four retries in a row have already been made.
    public final boolean scheduleRetry(boolean canRetry) {
        // Example: counts 0 to 3 each post RetryOpenRunnable 1 s later and return true; on the
        // fifth call the count is 4, so it resets to 0 and returns false. Callers report and close
        // only on false. In the background without canRetry, no retry is made and the count
        // resets.
        if (canRetry || RecActivity.Companion.isInForeground()) {
            int count = this.failedOpenCount;
            boolean retry = false;
            if (count < 4) {
                this.failedOpenCount = count + 1;
            } else {
                retry = true;
                this.failedOpenCount = 0;
            }
            if (!retry) {
                RetryOpenRunnable retryTask = new RetryOpenRunnable(2, this, canRetry);
                this.mainHandler.postDelayed(retryTask, 1000L);
                return true;
            }
            return false;
        }
        this.failedOpenCount = 0;
        return false;
    }

    /**
     * Stops any existing threads first, so each call yields a fresh camera thread. The camera
     * handler and BackgroundHandler share its looper, and a second thread serves the image-reader
     * handler.
     */
    public final void startBackgroundThreads() {
        stopBackgroundThreads();
        HandlerThread handlerThread = new HandlerThread("CameraThread");
        handlerThread.start();
        this.cameraHandler = new CameraHandler((CameraController2) this, handlerThread.getLooper(), 0);
        this.backgroundHandler = new BackgroundHandler(handlerThread.getLooper());
        this.cameraThread = handlerThread;
        if (this.imageReaderThread == null) {
            HandlerThread handlerThread2 = new HandlerThread("imageReaderThread");
            handlerThread2.start();
            this.imageReaderHandler = new CameraHandler((CameraController2) this, handlerThread2.getLooper(), 1);
            this.imageReaderThread = handlerThread2;
        }
    }

    /**
     * force clears both listeners and becomes forceUpdate. The call holds lock, so it cannot
     * interleave with closeCamera's teardown. Mask 1 passes a null holder, so the session is
     * rebuilt without a preview surface.
     */
    public final void restartPreview(boolean force) {
        if (force) {
            this.recordingListener = null;
            this.previewListener = null;
        }
        synchronized (this.lock) {
            openOrUpdatePreview(this, null, force, 1);
        }
    }

    // In automatic day/night mode, waits until the next switch hour.
    public final void scheduleDayNightSwitch() {
        // Cancelling first keeps at most one switch pending; outside automatic mode the method
        // only cancels.
        Job job = this.scheduledJob;
        if (job != null) {
            job.cancel((java.util.concurrent.CancellationException) null);
        }
        this.scheduledJob = null;
        if (this.prefs.getDayNightMode() != DayNightMode.AUTO_DAY_NIGHT) {
            return;
        }
        AppSettings appSettings = this.prefs;
        int dayHour = appSettings.prefVideoDayNightAutoModeDayTimeHour.getValue(appSettings, AppSettings.properties[5]);
        int nightHour = appSettings.prefVideoDayNightAutoModeNightTimeHour.getValue(appSettings, AppSettings.properties[6]);
        Calendar calendar = Calendar.getInstance();
        // Example with day 7 and night 20: at 21 the target is 07:00 tomorrow, at 10 it is 20:00
        // today, at 5 it is 07:00 today. The delay is the gap to that time in milliseconds.
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        if (hour >= nightHour) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            calendar.set(Calendar.HOUR_OF_DAY, dayHour);
        } else if (hour >= dayHour) {
            calendar.set(Calendar.HOUR_OF_DAY, nightHour);
        } else {
            calendar.set(Calendar.HOUR_OF_DAY, dayHour);
        }
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        long timeInMillis = calendar.getTimeInMillis() - System.currentTimeMillis();
        // DayNightSwitchTask receives the delay and runs in scope, so it runs on the main thread.
        this.scheduledJob = kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DayNightSwitchTask(timeInMillis, this, null));
    }

    /**
     * Queued messages are removed before quitSafely, so only the message already running finishes.
     * The camera thread is joined for at most 1 s and an interrupt is ignored; the image-reader
     * thread is not joined.
     */
    public final void stopBackgroundThreads() {
        Handler handler = this.cameraHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        HandlerThread handlerThread = this.cameraThread;
        if (handlerThread != null) {
            handlerThread.quitSafely();
        }
        try {
            Thread thread = this.cameraThread;
            if (thread != null) {
                thread.join(1000L);
            }
        } catch (InterruptedException unused) {
        }
        this.cameraThread = null;
        this.cameraHandler = null;
        this.backgroundHandler = null;
        Handler handler2 = this.imageReaderHandler;
        if (handler2 != null) {
            handler2.removeCallbacksAndMessages(null);
        }
        HandlerThread handlerThread2 = this.imageReaderThread;
        if (handlerThread2 != null) {
            handlerThread2.quitSafely();
        }
        this.imageReaderHandler = null;
        this.imageReaderThread = null;
    }

    /**
     * isNight lands in the second ModeState value, the slot the constructor fills from
     * isNight(). Returns early, setting no new ModeState, when the mode and flag already match.
     */
    public final void publishDayNightMode(boolean isNight) {
        LiveData currentMode = this.modeState;
        Pair recordingModeValue = (Pair) currentMode.getValue();
        DayNightMode firstValue = recordingModeValue != null ? (DayNightMode) recordingModeValue.getFirst() : null;
        AppSettings appSettings = this.prefs;
        if (firstValue == appSettings.getDayNightMode()) {
            Pair recModeState = (Pair) currentMode.getValue();
            if (recModeState != null && ((Boolean) recModeState.getSecond()).booleanValue() == isNight) {
                return;
            }
        }
        this.modeStateMutable.setValue(new Pair(appSettings.getDayNightMode(), isNight));
    }
}
