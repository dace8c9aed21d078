/*
 * Runs one of many small tasks picked by an integer kind. Each task casts the shared owner and
 * argument fields to the types it expects, so one Runnable class can carry work for executors,
 * table observers, futures, dependency providers, event upload and camera sessions. The task is
 * fixed at construction, and run() reads only the three final fields, so the same instance can be
 * posted to any executor or handler. Several branches null-check their inputs first and then call
 * into the owner. The largest branch builds a camera2 capture session under the controller's lock,
 * and the default branch toggles the torch on a running session.
 */
package app.dispatch;

import kotlin.jvm.internal.Intrinsics;
import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.database.SQLException;
import android.graphics.ImageFormat;
import android.graphics.Typeface;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.OutputConfiguration;
import android.hardware.camera2.params.SessionConfiguration;
import android.media.ImageReader;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.util.Log;
import android.util.Range;
import android.util.Size;
import android.view.Surface;
import android.view.SurfaceHolder;

import androidx.core.content.res.ResourcesCompat;
import androidx.profileinstaller.ProfileInstallerInitializer;
import workers.ConstraintTrackingWorker;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.internal.measurement.f1_2;
import com.google.android.gms.internal.measurement.FutureCompleter;

import camera.CameraHelper;
import app.camera.CameraController;
import app.camera.CameraController2;
import app.camera.CaptureSessionCallback;
import compat.SessionConfigs;
import components.LazyValueSet;
import components.OptionalValueProvider;
import constraints.StateListener;
import executors.DelegatingTaskFuture;
import executors.PriorityThreadFactory;
import foreground.ForegroundInfoTask;
import futurebase.BaseFuture;
import futures.ChainableFuture;
import handlers.BackgroundHandler;
import com.google.firebase.inject.Deferred.DeferredHandler;
import com.google.firebase.inject.Provider;
import invalidation.InvalidationClient;
import invalidation.ObserverEntry;
import invalidation.TableObserver;
import invalidation.TableTracker;
import kotlin.collections.CollectionsKt;
import logging.AppLogger;
import logging.Logging;
import priority.DeliveryPriority;
import profilesupport.HandlerFactory;
import profilesupport.ProfileInstallTask;
import recording.VideoRecorder;
import recording.VideoRecorder2;
import gl.GlVideoRenderer;
import reporting.PrioritySender;
import results.RetryResult;
import com.google.android.gms.tasks.TaskCompletionSource;
import trackers.StateTracker;
import transport.DeliveryRuntime;
import transport.EventTransport;
import transport.PrioritizedContext;
import work.WorkerRunner;
import workfutures.CancelledState;
import workfutures.SettableResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

/**
 * A Runnable that runs one of several tasks, chosen by {@code kind}, on {@code owner} and {@code argument}.
 */
public final class DispatchRunnable implements Runnable {
    /** Selects the task that run() performs. */
    public final int kind;
    /**
     * Receiver of the task. run() casts it to a type that depends on kind, so a mismatched object
     * fails with ClassCastException when the task runs, not at construction.
     */
    public final Object owner;
    /**
     * Second input of the task, cast per kind like owner. In the camera session case it may be
     * null, meaning there is no preview surface.
     */
    public final Object argument;

    /**
     * General constructor. kind, owner and argument must match one of the cases in run(), because
     * nothing checks the pairing here.
     */
    public DispatchRunnable(Object owner, int kind, Object argument) {
        super();
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    /**
     * Shortcut for kind 5: runs command, then lets executor schedule its next queued task.
     */
    public DispatchRunnable(QueuedExecutor executor, Runnable command) {
        super();
        this.kind = 5;
        this.argument = command;
        this.owner = executor;
    }

    @Override
    public final void run() {
        // Any kind without its own case, including 13, falls to the default flash toggle branch.
        switch (kind) {
            case 0: {
                QueuedExecutor executor = (QueuedExecutor) owner;
                Runnable command = (Runnable) argument;
                // getClass() serves only to throw NullPointerException if executor is null, before
                // the command runs.
                executor.getClass();
                try {
                    command.run();
                } finally {
                    // scheduleNext sits in finally, so the next task is scheduled even when
                    // command throws; the exception still propagates afterwards.
                    executor.scheduleNext();
                }
                return;
            }
            case 1:
                ((ResourcesCompat.FontCallback) owner).onFontRetrieved((Typeface) argument);
                return;
            case 2: {
                lifecycle.DispatchQueue queue = (lifecycle.DispatchQueue) owner;
                Runnable runnable = (Runnable) argument;
                // checkNotNullParameter throws, naming the parameter, if queue or runnable is
                // null, before anything is offered.
                Intrinsics.checkNotNullParameter(queue, "this$0");
                Intrinsics.checkNotNullParameter(runnable, "$runnable");
                // offer returns false when the queue refuses the item, and that is treated as a
                // hard failure instead of silently dropping the runnable.
                boolean offerSuccess = queue.queue.offer(runnable);
                if (offerSuccess) {
                    // Drains only after a successful offer, so the newly queued runnable is among
                    // the work drainQueue can reach.
                    queue.drainQueue();
                } else {
                    throw new IllegalStateException("cannot enqueue any more runnables");
                }
                return;
            }
            case 3: {
                ProfileInstallerInitializer initializer = (ProfileInstallerInitializer) owner;
                Context context = (Context) argument;
                initializer.getClass();
                // On API 28 and later the main-looper handler comes from
                // HandlerFactory.createAsync; earlier versions use a plain Handler on the same
                // looper.
                Handler mainHandler = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? HandlerFactory.createAsync(Looper.getMainLooper()) : new Handler(Looper.getMainLooper());
                Random random = new Random();
                // Math.max(1000, 1) is always 1000, so nextInt draws a value from 0 to 999.
                int range = Math.max(1000, 1);
                // The delay is 5000 plus that draw, so the install task runs 5000 to 5999 ms
                // later; a draw of 372 gives 5372 ms.
                mainHandler.postDelayed(new ProfileInstallTask(context, 0), random.nextInt(range) + 5000);
                return;
            }
            case 4: {
                InvalidationClient client = (InvalidationClient) owner;
                String[] tables = (String[]) argument;
                Intrinsics.checkNotNullParameter(client, "this$0");
                Intrinsics.checkNotNullParameter(tables, "$tables");
                TableTracker observers = client.tracker;
                // Every observer gets a copy of the table names, so later changes to the caller's
                // array do not reach them.
                String[] copy = Arrays.copyOf(tables, tables.length);
                observers.getClass();
                Intrinsics.checkNotNullParameter(copy, "tables");
                // Holding the map's lock keeps other synchronized users of observerMap out while
                // the loop walks its entries.
                synchronized (observers.observerMap) {
                    Iterator it = observers.observerMap.iterator();
                    while (it.hasNext()) {
                        Map.Entry entry = (Map.Entry) it.next();
                        Intrinsics.checkNotNullExpressionValue(entry, "(observer, wrapper)");
                        TableObserver observer = (TableObserver) entry.getKey();
                        ObserverEntry wrapper = (ObserverEntry) entry.getValue();
                        observer.getClass();
                        // Every wrapper receives the same copied array; matching those names
                        // against its own tables is left to notifyByTableNames.
                        wrapper.notifyByTableNames(copy);
                    }
                }
                return;
            }
            case 5: {
                // Same work as case 0. The two-argument constructor builds this kind.
                Runnable runnable = (Runnable) argument;
                QueuedExecutor executor = (QueuedExecutor) owner;
                Intrinsics.checkNotNullParameter(runnable, "$command");
                Intrinsics.checkNotNullParameter(executor, "this$0");
                try {
                    runnable.run();
                } finally {
                    executor.scheduleNext();
                }
                return;
            }
            case 6: {
                WorkerRunner runner = (WorkerRunner) owner;
                ChainableFuture future = (ChainableFuture) argument;
                // If the runner's result future already holds a cancelled state, the given future
                // is cancelled with true; otherwise nothing happens.
                if (runner.resultFuture.value instanceof CancelledState) {
                    future.cancel(true);
                }
                return;
            }
            case 7: {
                List listenersList = (List) owner;
                StateTracker tracker = (StateTracker) argument;
                Intrinsics.checkNotNullParameter(listenersList, "$listenersList");
                Intrinsics.checkNotNullParameter(tracker, "this$0");
                Iterator it = listenersList.iterator();
                while (it.hasNext()) {
                    StateListener listener = (StateListener) it.next();
                    // currentState is read again for each listener and stored as its currentValue,
                    // and the callback then gets that same value.
                    Object value = listener.currentValue = tracker.currentState;
                    listener.notifyCallback(listener.callback, value);
                }
                return;
            }
            case 8: {
                ForegroundInfoTask task = (ForegroundInfoTask) owner;
                SettableResult future = (SettableResult) argument;
                // A cancelled task future is passed on by cancelling future. Otherwise future
                // follows the worker's foreground-info future through setFuture.
                if (task.future.value instanceof CancelledState) {
                    future.cancel(true);
                } else {
                    ChainableFuture foregroundInfo = task.worker.getForegroundInfoAsync();
                    future.setFuture(foregroundInfo);
                }
                return;
            }
            case 9: {
                ConstraintTrackingWorker worker = (ConstraintTrackingWorker) owner;
                ChainableFuture innerFuture = (ChainableFuture) argument;
                Intrinsics.checkNotNullParameter(worker, "this$0");
                Intrinsics.checkNotNullParameter(innerFuture, "$innerFuture");
                // Under the lock on worker.x, worker.y decides between completing worker.z with a
                // RetryResult and chaining worker.z to innerFuture.
                synchronized (worker.x) {
                    if (worker.y) {
                        SettableResult future = worker.z;
                        Intrinsics.checkNotNullExpressionValue(future, "future");
                        future.set(new RetryResult());
                    } else {
                        worker.z.setFuture(innerFuture);
                    }
                }
                return;
            }
            case 10: {
                JobInfoSchedulerService service = (JobInfoSchedulerService) owner;
                JobParameters jobParameters = (JobParameters) argument;
                // Passing false as the second argument tells JobScheduler not to reschedule this
                // job.
                service.jobFinished(jobParameters, false);
                return;
            }
            case 11: {
                OptionalValueProvider optionalProvider = (OptionalValueProvider) owner;
                Provider provider = (Provider) argument;
                // Only one provide() is allowed: a delegate other than NOT_SET means a provider
                // was already given, so a second call throws.
                if (optionalProvider.delegate != OptionalValueProvider.NOT_SET) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                DeferredHandler handler;
                // Taking the pending handler out and storing the delegate happen in one
                // synchronized block, so they change together under optionalProvider's monitor.
                synchronized (optionalProvider) {
                    handler = optionalProvider.pendingHandler;
                    optionalProvider.pendingHandler = null;
                    optionalProvider.delegate = provider;
                }
                // The handler is called after the lock is released, so its code runs without
                // holding optionalProvider's monitor.
                handler.handle(provider);
                return;
            }
            case 12: {
                LazyValueSet lazySet = (LazyValueSet) owner;
                Provider provider = (Provider) argument;
                Object obj = provider;
                synchronized (lazySet) {
                    Set set;
                    // While values is null, the provider itself is kept in pendingProviders. Once
                    // values exists, the provider is resolved with get() and its result is stored
                    // instead.
                    if (lazySet.values == null) {
                        set = lazySet.pendingProviders;
                    } else {
                        set = lazySet.values;
                        obj = provider.get();
                    }
                    // Both branches add while holding lazySet's monitor, so concurrent runs on the
                    // same set are serialized.
                    set.add(obj);
                }
                return;
            }
            case 14: {
                PriorityThreadFactory threadFactory = (PriorityThreadFactory) owner;
                Runnable runnable = (Runnable) argument;
                // The priority and the optional StrictMode policy apply to the current thread;
                // they are set before runnable so the whole run sees them.
                android.os.Process.setThreadPriority(threadFactory.priority);
                StrictMode.ThreadPolicy threadPolicy = threadFactory.threadPolicy;
                // A null policy leaves the thread's current StrictMode policy unchanged.
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                runnable.run();
                return;
            }
            case 15: {
                Callable callable = (Callable) owner;
                FutureCompleter completer = (FutureCompleter) argument;
                try {
                    // call() runs on the current thread, and its result goes to the future held in
                    // completer.t.
                    Object call = callable.call();
                    DelegatingTaskFuture taskFuture = (DelegatingTaskFuture) completer.t;
                    taskFuture.getClass();
                    Object obj;
                    // A null result is replaced by BaseFuture.NULL_VALUE so the stored value is
                    // never null, because a null value field is what the compare-and-set below
                    // expects to replace.
                    if (call != null) {
                        obj = call;
                    } else {
                        obj = BaseFuture.NULL_VALUE;
                    }
                    // The value is stored only if the field is still null. If the future already
                    // holds a value, the result is dropped and complete() is not called.
                    if (BaseFuture.ATOMIC_HELPER.casValue(taskFuture, null, obj)) {
                        BaseFuture.complete(taskFuture);
                    }
                } catch (Exception exception) {
                    // Any exception from call() goes to completer.i instead of the future above.
                    completer.i(exception);
                }
                return;
            }
            case 16: {
                PrioritySender sender = (PrioritySender) owner;
                CountDownLatch latch = (CountDownLatch) argument;
                sender.getClass();
                try {
                    EventTransport transport = sender.transport;
                    // The upload is requested for this transport's context at HIGHEST priority.
                    DeliveryPriority priority = DeliveryPriority.HIGHEST;
                    // transport is already declared as EventTransport, so this test fails only
                    // when it is null; in that case a warning is logged instead of an upload.
                    if (transport instanceof EventTransport) {
                        PrioritizedContext prioritizedContext = transport.transportContext.withPriority(priority);
                        DeliveryRuntime.getInstance().uploader.upload(prioritizedContext, 1);
                    } else {
                        String tag = Logging.tag("ForcedSender");
                        if (Log.isLoggable(tag, Log.WARN)) {
                            Log.w(tag, String.format("Expected instance of `TransportImpl`, got `%s`.", transport));
                        }
                    }
                } catch (SQLException e) {
                }
                // The latch is counted down after the upload attempt, even when it threw
                // SQLException, so a waiter is released. Any other exception propagates before
                // this line and leaves the latch untouched.
                latch.countDown();
                return;
            }
            case 17: {
                f1_2 measurement = (f1_2) owner;
                Intent intent = (Intent) argument;
                // getClass() only throws if measurement is null; the call that follows is static
                // and uses only intent.
                measurement.getClass();
                f1_2.a(intent);
                return;
            }
            case 18: {
                Callable loader = (Callable) owner;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) argument;
                // getClass() only null-checks loader before it is called.
                loader.getClass();
                try {
                    // Each run calls exactly one of setResult or setException.
                    Object result = loader.call();
                    taskCompletionSource.setResult(result);
                } catch (Exception exception) {
                    taskCompletionSource.setException(exception);
                }
                return;
            }
            case 19: {
                CameraController2 controller = (CameraController2) owner;
                SurfaceHolder holder = (SurfaceHolder) argument;
                Intrinsics.checkNotNullParameter(controller, "this$0");
                // Everything below runs under controller.lock. Every path out clears
                // captureSessionPending except a successful session request, which returns with
                // the flag unchanged.
                synchronized (controller.lock) {
                    CameraDevice device = controller.cameraDevice;
                    // A session is built only if the camera device is open and either no holder is
                    // given or its surface is still valid; otherwise the else branch below just
                    // clears the pending flag.
                    if (device != null && (holder == null || holder.getSurface().isValid())) {
                        if (controller.stopInProgress.get()) {
                            controller.captureSessionPending.set(false);
                            return;
                        } else if (controller.disconnected.get()) {
                            controller.captureSessionPending.set(false);
                            return;
                        } else if (controller.previewRunning.get() && controller.hasNoPreviewSurface.get() == (holder == null)) {
                            controller.captureSessionPending.set(false);
                            return;
                        } else {
                            // The new mode is recorded before building, so once preview is
                            // running, a later call with the same kind of holder hits the early
                            // exit above.
                            controller.hasNoPreviewSurface.set(holder == null);
                            try {
                                // Old session resources are released before new surfaces and
                                // builders are made for the replacement session.
                                controller.releaseSessionResources();
                                // The selected video size is used here only to size a renderer
                                // that does not exist yet.
                                Size size = controller.prefs.selectVideoSize();
                                // A renderer is made only when none exists; its input surface
                                // later becomes an output of the session.
                                if (controller.renderer == null) {
                                    VideoRecorder recorder = controller.recorder;
                                    Intrinsics.checkNotNull(recorder);
                                    VideoRecorder2 encoder = recorder.delegate;
                                    Surface surface = encoder.inputSurface;
                                    // An encoder input surface that is missing or no longer valid
                                    // is cleared and recreated before the renderer gets it.
                                    if (surface == null || !surface.isValid()) {
                                        encoder.inputSurface = null;
                                        encoder.recreateInputSurface();
                                    }
                                    Surface surface2 = encoder.inputSurface;
                                    Intrinsics.checkNotNull(surface2);
                                    controller.createRenderer(size, surface2);
                                }
                                List sizes = CameraHelper.INSTANCE.getJpegSizes(controller.context, controller.prefs.getCameraIdx());
                                // largest output size by area
                                Object largest = null;
                                Iterator sizeIterator = sizes.iterator();
                                // Finds the size with the largest width times height. For 640x480
                                // (307200) and 1920x1080 (2073600) it picks 1920x1080; on equal
                                // areas the earlier size wins because the comparison is strict.
                                if (sizeIterator.hasNext()) {
                                    largest = sizeIterator.next();
                                    if (sizeIterator.hasNext()) {
                                        Size it = (Size) largest;
                                        int largestArea = it.getHeight() * it.getWidth();
                                        do {
                                            int area;
                                            Object element = sizeIterator.next();
                                            Size it2 = (Size) element;
                                            area = it2.getHeight() * it2.getWidth();
                                            if (largestArea < area) {
                                                largest = element;
                                                largestArea = area;
                                            }
                                        } while (sizeIterator.hasNext());
                                    }
                                }
                                Size maxSize = (Size) largest;
                                // An empty size list leaves largest null, so no new ImageReader is
                                // created. Otherwise the reader holds up to 3 JPEG images at the
                                // chosen size.
                                if (maxSize != null) {
                                    ImageReader imageReader = ImageReader.newInstance(maxSize.getWidth(), maxSize.getHeight(), ImageFormat.JPEG, 3);
                                    controller.imageReader = imageReader;
                                }
                                // surfaces holds the frame targets for the requests: the holder's
                                // surface first if present, then the renderer's input surface.
                                ArrayList surfaces = new ArrayList();
                                if (holder != null) {
                                    surfaces.add(holder.getSurface());
                                }
                                GlVideoRenderer renderer = controller.renderer;
                                if (renderer != null) {
                                    surfaces.add(renderer.inputSurface);
                                }
                                // allSurfaces adds the image reader's surface, so it is a session
                                // output while neither request builder targets it.
                                ArrayList allSurfaces = new ArrayList();
                                allSurfaces.addAll(surfaces);
                                ImageReader imageReader = controller.imageReader;
                                if (imageReader != null) {
                                    allSurfaces.add(imageReader.getSurface());
                                }
                                String sessionCameraId = controller.prefs.getCameraIdx();
                                CaptureRequest.Builder previewBuilder = device.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
                                // The preview request targets only the first surface: the holder's
                                // surface when there is one, otherwise the renderer's input.
                                Surface firstSurface = (Surface) CollectionsKt.firstOrNull(surfaces);
                                if (firstSurface != null) {
                                    previewBuilder.addTarget(firstSurface);
                                }
                                Intrinsics.checkNotNullExpressionValue(previewBuilder, "cameraDevice.createCaptu\u2026) }\n                    }");
                                controller.previewBuilder = previewBuilder;
                                boolean stabilizedTemplate = false;
                                if (controller.prefs.isStabilization()) {
                                    stabilizedTemplate = CameraHelper.INSTANCE.isVideoStabilizationSupported(controller.context, controller.prefs.getCameraIdx());
                                }
                                // TEMPLATE_PREVIEW when stabilization is supported, otherwise TEMPLATE_RECORD
                                CaptureRequest.Builder videoBuilder = device.createCaptureRequest(stabilizedTemplate ? CameraDevice.TEMPLATE_PREVIEW : CameraDevice.TEMPLATE_RECORD);
                                // The video request targets every surface in surfaces, so the
                                // renderer gets frames along with the preview surface.
                                Iterator surfaceTargets = surfaces.iterator();
                                while (surfaceTargets.hasNext()) {
                                    videoBuilder.addTarget((Surface) surfaceTargets.next());
                                }
                                Intrinsics.checkNotNullExpressionValue(videoBuilder, "cameraDevice.createCaptu\u2026) }\n                    }");
                                controller.videoBuilder = videoBuilder;
                                // Night mode is read once and passed to scene, exposure and
                                // autofocus setup, so all three use the same value.
                                boolean isNight = controller.isNight();
                                controller.applySceneMode(previewBuilder, videoBuilder, isNight);
                                controller.applyExposure(previewBuilder, videoBuilder, isNight);
                                // A selected FPS range is applied to both builders; null keeps the
                                // template's default.
                                Range fpsRange = controller.prefs.selectFpsRange();
                                if (fpsRange != null) {
                                    previewBuilder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, fpsRange);
                                    videoBuilder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, fpsRange);
                                }
                                controller.applyAutoFocus(previewBuilder, videoBuilder, isNight);
                                boolean stabilization = false;
                                if (controller.prefs.isStabilization()) {
                                    stabilization = CameraHelper.INSTANCE.isVideoStabilizationSupported(controller.context, controller.prefs.getCameraIdx());
                                }
                                if (stabilization) {
                                    previewBuilder.set(CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE, CameraMetadata.CONTROL_VIDEO_STABILIZATION_MODE_ON);
                                    videoBuilder.set(CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE, CameraMetadata.CONTROL_VIDEO_STABILIZATION_MODE_ON);
                                }
                                controller.applyFocalLength(previewBuilder, videoBuilder);
                                controller.applyZoom(previewBuilder, videoBuilder, false);
                                // Flash is enabled on both builders only when flashState holds
                                // Boolean.TRUE; null or false leaves their flash setting
                                // untouched.
                                if (Intrinsics.areEqual(controller.flashState.getValue(), Boolean.TRUE)) {
                                    CameraController2.setFlashMode(previewBuilder, true);
                                    CameraController2.setFlashMode(videoBuilder, true);
                                }
                                CaptureSessionCallback captureSessionCallback = new CaptureSessionCallback(controller, holder, videoBuilder, previewBuilder);
                                // API 28 and later use a SessionConfiguration with one
                                // OutputConfiguration per surface; older versions pass the surface
                                // list directly with cameraHandler.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                    boolean usePhysicalCamera;
                                    // The physical camera id is set only when isApi28 is on and
                                    // the selected id is not among cameraIdList. A null
                                    // cameraIdList counts as empty, so then any selected id is
                                    // used as a physical id.
                                    if (!CameraHelper.isApi28) {
                                        usePhysicalCamera = false;
                                    } else {
                                        List list = CameraHelper.cameraIdList;
                                        List knownIds = list == null ? CollectionsKt.emptyList() : list;
                                        usePhysicalCamera = !knownIds.contains(sessionCameraId);
                                    }
                                    // The initial capacity equals allSurfaces.size(), since
                                    // collectionSizeOrDefault returns a collection's size and uses
                                    // 10 only for other iterables.
                                    ArrayList configs = new ArrayList(CollectionsKt.collectionSizeOrDefault(allSurfaces, 10));
                                    Iterator surfaceIterator = allSurfaces.iterator();
                                    while (surfaceIterator.hasNext()) {
                                        Surface targetSurface = (Surface) surfaceIterator.next();
                                        OutputConfiguration outputConfig = new OutputConfiguration(targetSurface);
                                        if (usePhysicalCamera) {
                                            outputConfig.setPhysicalCameraId(sessionCameraId);
                                        }
                                        configs.add(outputConfig);
                                    }
                                    SessionConfigs.verify();
                                    BackgroundHandler backgroundHandler = controller.backgroundHandler;
                                    // backgroundHandler must already be set. checkNotNull throws
                                    // NullPointerException otherwise, and the catch below turns
                                    // that into the error path.
                                    Intrinsics.checkNotNull(backgroundHandler);
                                    SessionConfiguration sessionConfig = SessionConfigs.create(configs, backgroundHandler, captureSessionCallback);
                                    device.createCaptureSession(sessionConfig);
                                } else {
                                    device.createCaptureSession(allSurfaces, captureSessionCallback, controller.cameraHandler);
                                }
                                return;
                            } catch (Exception exception) {
                                // On failure, the validity of the holder's surface is logged
                                // first, as null when there is no holder or surface, then the
                                // error itself.
                                AppLogger logTree = AppLogger.tree;
                                Boolean surfaceValid = null;
                                if (holder != null) {
                                    Surface holderSurface = holder.getSurface();
                                    if (holderSurface != null) {
                                        surfaceValid = holderSurface.isValid();
                                    }
                                }
                                logTree.debug("holder?.surface?.isValid " + surfaceValid);
                                exception.printStackTrace();
                                boolean isDisconnected = controller.disconnected.get();
                                String message = "Camera onError startPreview IllegalArgumentException disconnected " + isDisconnected;
                                logTree.error(exception, message);
                                // The pending flag is cleared on every failure, whether or not a
                                // retry follows.
                                controller.captureSessionPending.set(false);
                                if (!controller.disconnected.get()) {
                                    boolean surfaceInvalid;
                                    Surface currentSurface;
                                    // An invalid holder surface ends handling here, with no retry
                                    // and no report.
                                    if (holder != null && (currentSurface = holder.getSurface()) != null && !currentSurface.isValid()) {
                                        surfaceInvalid = true;
                                    } else {
                                        surfaceInvalid = false;
                                    }
                                    // Otherwise scheduleRetry is asked, with whether recording is
                                    // active (false when there is no recorder). Only if it returns
                                    // false is the error reported and the camera closed.
                                    if (!surfaceInvalid && !controller.scheduleRetry(controller.recorder == null ? false : VideoRecorder.isRecording())) {
                                        String errorMsg = kotlin.ExceptionsKt.stackTraceToString(exception);
                                        String message2 = "Camera2 startPreview " + exception + ", " + errorMsg;
                                        CameraController.reportErrorWithDefaults(controller, message2, false, 6);
                                        CameraController.closeCameraWithDefaults(controller, false, false, false, 31);
                                    }
                                }
                                return;
                            }
                        }
                    } else {
                        controller.captureSessionPending.set(false);
                        return;
                    }
                }
            }
            // Any kind without its own case toggles the torch on the given builder. A builder
            // already in FLASH_MODE_TORCH turns flash off; any other mode, or an unset key, turns
            // it on.
            default: { // toggle flash
                CameraController2 controller = (CameraController2) owner;
                CaptureRequest.Builder it = (CaptureRequest.Builder) argument;
                Intrinsics.checkNotNullParameter(controller, "this$0");
                Intrinsics.checkNotNullParameter(it, "$it");
                synchronized (controller.lock) {
                    try {
                        Integer key = it.get(CaptureRequest.FLASH_MODE);
                        boolean flash = !(key != null && key.intValue() == CameraMetadata.FLASH_MODE_TORCH);
                        CameraController2.setFlashMode(it, flash);
                        // The repeating request is stopped and restarted with the rebuilt builder
                        // so the new flash mode is used. Both steps are skipped when there is no
                        // session.
                        CameraCaptureSession captureSession = controller.captureSession;
                        if (captureSession != null) {
                            captureSession.stopRepeating();
                        }
                        CameraCaptureSession captureSession2 = controller.captureSession;
                        if (captureSession2 != null) {
                            CaptureRequest request = it.build();
                            Handler handler = controller.cameraHandler;
                            captureSession2.setRepeatingRequest(request, null, handler);
                        }
                        // The new flash state is posted even when there is no session, so
                        // observers see the toggled value.
                        controller.flashStateMutable.postValue(Boolean.valueOf(flash));
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        String details = kotlin.ExceptionsKt.stackTraceToString(exception);
                        String message3 = "Camera2 switch flash " + exception + ", " + details;
                        CameraController.reportErrorWithDefaults(controller, message3, false, 6);
                    }
                    // sessionActive is set after the try block, so it becomes true whether the
                    // toggle succeeded or failed.
                    controller.sessionActive.set(true);
                }
            }
        }
    }
}
