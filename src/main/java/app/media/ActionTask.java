/*
 * Packs several unrelated one-argument callbacks into one function object, choosing the behaviour
 * by the integer kind set at construction and reading its inputs from the untyped fields arg and
 * extra. invoke casts its argument to the type that kind expects, then hands off to invokeDb for
 * database work (kinds 0 and 1), handleUri for media results (kinds 2 to 4) or onError for cleanup
 * after a failure (kind 6 and up); kind 5 is handled inline. Each helper switches on kind again,
 * so a helper should only be reached through the matching invoke branch.
 */
package app.media;

import kotlin.jvm.internal.Intrinsics;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;

import app.ui.helpers.ScanCompletedListener;
import app.videos.ActivityHolder;
import app.videos.VideoListViewModel;
import app.videos2.FileListAdapter;
import app.billing.BillingManager;
import kotlin.jvm.functions.Function1;
import config.ConfigCache;
import config.ConfigContainer;
import config.ConfigValueReader;
import consent.AdStatusHandler;
import consent.ConsentController;
import consent.IapProviderSwitch;
import dispatch.HandlerDispatcher;
import remoteconfig.RemoteConfigLoader;
import iap.IapProvider;
import kotlin.jvm.internal.Lambda;
import sqlite.Database;
import kotlin.Unit;
import app.common.AppUtils;
import com.quadelix.backgroundvideorecorder.R;

import java.io.File;

import org.json.JSONException;

public final class ActionTask extends Lambda<Object> implements Function1<Object, Object> {
    /**
     * Selects the branch in invoke and again in each helper; the general constructor takes it as
     * given, the two-argument one always sets 4.
     */
    public final int kind;
    /**
     * Meaning depends on kind: SQL text, a database callback, a context, a view model, a new file
     * name, a consent controller, a dispatcher or a mutex.
     */
    public final Object arg;
    /**
     * Meaning depends on kind: SQL bind arguments, the output or video file, the IAP provider, a
     * runnable, a lock waiter, a mutex owner or the file list adapter.
     */
    public final Object extra;

    public ActionTask(Object arg, int kind, Object extra) {
        // Arity one, matching Function1.
        super(1);
        this.kind = kind;
        this.arg = arg;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object obj) {
        Object unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                // Kinds 0 and 1 expect a Database; any other argument type fails with
                // ClassCastException before invokeDb runs.
                return invokeDb((Database) obj);
            case 1:
                return invokeDb((Database) obj);
            case 2:
                handleUri((Uri) obj);
                return unit;
            case 3:
                handleUri((Uri) obj);
                return unit;
            case 4:
                handleUri((Uri) obj);
                return unit;
            case 5:
                // Kind 5 runs once remote config is available and builds the controller's billing
                // manager from the min_price_for_free_ads parameter.
                RemoteConfigLoader loader = (RemoteConfigLoader) obj;
                Intrinsics.checkNotNullParameter(loader, "remoteConfig");
                ConsentController controller = (ConsentController) arg;
                IapProvider provider = (IapProvider) extra;
                Long fallbackValue = null;
                // Only the provider that the switch table maps to 1 is handled; any other provider
                // throws NoWhenBranchMatchedException.
                switch (IapProviderSwitch.$SwitchMap$iap$IapProvider[provider.ordinal()]) {
                    case 1:
                        Context context = controller.context;
                        androidx.lifecycle.LifecycleOwner lifecycleOwner = controller.lifecycleOwner;
                        ConfigValueReader reader = loader.remoteConfig.parameterHandler;
                        ConfigCache activeConfigs = reader.activeConfigs;
                        // The active configs are tried first; a missing container or a
                        // JSONException from getLong both leave activeValue null, so the defaults
                        // are tried next.
                        ConfigContainer activeContainer = ConfigValueReader.readContainer(activeConfigs);
                        Long activeValue;
                        if (activeContainer != null) {
                            try {
                                activeValue = activeContainer.values.getLong("min_price_for_free_ads");
                            } catch (JSONException e) {
                                activeValue = null;
                            }
                        } else {
                            activeValue = null;
                        }
                        long minPrice;
                        if (activeValue != null) {
                            // Reports to the reader that this key was served from the active
                            // configs; the default path makes no such call.
                            reader.onValueRead(ConfigValueReader.readContainer(activeConfigs), "min_price_for_free_ads");
                            minPrice = activeValue;
                        } else {
                            ConfigContainer defaultContainer = ConfigValueReader.readContainer(reader.defaultConfigs);
                            if (defaultContainer != null) {
                                try {
                                    fallbackValue = defaultContainer.values.getLong("min_price_for_free_ads");
                                } catch (JSONException e) {
                                    // missing or non-numeric default; handled below
                                }
                            }
                            if (fallbackValue != null) {
                                minPrice = fallbackValue;
                            } else {
                                // With no usable active or default value the key resolves to 0
                                // after a warning, e.g. active key absent and default key
                                // non-numeric gives minPrice 0.
                                Log.w("FirebaseRemoteConfig",
                                        String.format("No value of type '%s' exists for parameter key '%s'.",
                                        "Long", "min_price_for_free_ads"));
                                minPrice = 0L;
                            }
                        }
                        // The long is narrowed to int before reaching BillingManager: 5 stays 5,
                        // while a value outside int range wraps around.
                        int numDays = (int) minPrice;
                        boolean z = controller.loadOnStart;
                        // The new manager, built with the controller's context, lifecycle owner
                        // and loadOnStart, replaces whatever consentStore held before.
                        AdStatusHandler handler = new AdStatusHandler(controller, 0);
                        controller.consentStore = new BillingManager(context, lifecycleOwner, numDays, z, handler);
                        return unit;
                    default:
                        throw new kotlin.NoWhenBranchMatchedException();
                }
            case 6:
                // Kinds 6, 7 and every higher kind are cleanup callbacks; the Throwable is cast
                // but onError does not read it.
                onError((Throwable) obj);
                return unit;
            case 7:
                onError((Throwable) obj);
                return unit;
            default:
                onError((Throwable) obj);
                return unit;
        }
    }

    /**
     * Returns null after running the SQL for kind 0; every other kind takes the callback branch.
     */
    public final Object invokeDb(Database db) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(db, "db");
                // arg holds the statement text and extra its bind arguments, passed through as
                // they are.
                db.execSql((String) this.arg, (Object[]) this.extra);
                return null;
            default:
                Intrinsics.checkNotNullParameter(db, "db");
                DatabaseCallback callback = (DatabaseCallback) this.arg;
                callback.getClass();
                db.apply(null);
                callback.getClass();
                // always ends with a NullPointerException
                throw null;
        }
    }

    public final void handleUri(Uri uri) {
        switch (this.kind) {
            case 2:
                // Kind 2 ignores the uri and asks the media scanner to index outputFile; any
                // Throwable from scanFile is printed and swallowed.
                Context context = (Context) this.arg;
                File file = (File) this.extra;
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(file, "outputFile");
                String absolutePath = file.getAbsolutePath();
                Intrinsics.checkNotNullExpressionValue(absolutePath, "outputFile.absolutePath");
                try {
                    MediaScannerConnection.scanFile(context, new String[]{absolutePath}, null, new ScanCompletedListener(null));
                    return;
                } catch (Throwable e) {
                    e.printStackTrace();
                    return;
                }
            case 3:
                // Kind 3 deletes a video through its content uri; a null uri does nothing.
                if (uri != null) {
                    VideoListViewModel videoListViewModel = (VideoListViewModel) this.arg;
                    File videoFile = (File) this.extra;
                    Context app = videoListViewModel.app;
                    try {
                        Context applicationContext = app.getApplicationContext();
                        Intrinsics.checkNotNullExpressionValue(applicationContext, "app.applicationContext");
                        // Checks whether this process already holds write permission on the uri;
                        // without it, deletion has to go through a user-confirmed request.
                        if (applicationContext.checkUriPermission(uri, android.os.Process.myPid(), applicationContext.getApplicationInfo().uid, Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != PackageManager.PERMISSION_GRANTED) {
                            // MediaStore.createDeleteRequest needs API 30, so older releases
                            // return without deleting anything.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                                return;
                            }
                            PendingIntent createDeleteRequest = MediaStore.createDeleteRequest(app.getApplicationContext().getContentResolver(), kotlin.collections.CollectionsKt.listOf(uri));
                            Intrinsics.checkNotNullExpressionValue(createDeleteRequest, "createDeleteRequest(\n   …Of(uri)\n                )");
                            ActivityHolder activityHolder = videoListViewModel.host;
                            // With no attached host there is no activity to launch the
                            // confirmation from, so the request is dropped.
                            if (activityHolder == null) {
                                return;
                            }
                            IntentSender intentSender = createDeleteRequest.getIntentSender();
                            Intrinsics.checkNotNullExpressionValue(intentSender, "pendingIntent.intentSender");
                            // The system dialog asks the user to confirm; its outcome goes to the
                            // activity's settingsLauncher callback, not back here.
                            activityHolder.activity.settingsLauncher.launch(new androidx.activity.result.IntentSenderRequest(intentSender, null, 0, 0));
                            return;
                        }
                        boolean z = true;
                        Context applicationContext2 = app.getApplicationContext();
                        Intrinsics.checkNotNullExpressionValue(applicationContext2, "app.applicationContext");
                        try {
                            // Success means at least one row was removed; zero rows or an
                            // exception count as failure and skip the directory cleanup.
                            if (!(applicationContext2.getContentResolver().delete(uri, null, null) > 0)) {
                                z = false;
                            }
                        } catch (Exception unused) {
                            z = false;
                        }
                        File parentFile;
                        // Only after a successful delete is the parent folder passed to
                        // deleteEmptyDir.
                        if (z && (parentFile = videoFile.getParentFile()) != null) {
                            videoListViewModel.deleteEmptyDir(parentFile);
                            return;
                        }
                        return;
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        Context applicationContext3 = app.getApplicationContext();
                        Intrinsics.checkNotNullExpressionValue(applicationContext3, "app.applicationContext");
                        String string = app.getApplicationContext().getString(R.string.ph_lined_2s, videoFile.getPath(), app.getApplicationContext().getString(R.string.msg_no_permission_to_delete_file));
                        Intrinsics.checkNotNullExpressionValue(string, "app.applicationContext.g…e_file)\n                )");
                        AppUtils.showToast(1, 0, applicationContext3, string, new Handler(Looper.getMainLooper()));
                        return;
                    }
                }
                return;
            default:
                // Kind 4 passes a non-null result uri and the new name to the adapter to complete
                // its pending rename; a null uri leaves it pending.
                if (uri != null) {
                    FileListAdapter fileListAdapter = (FileListAdapter) this.extra;
                    String newName = (String) this.arg;
                    FileListAdapter.finishPendingRename(fileListAdapter, uri, newName);
                    return;
                }
                return;
        }
    }

    public final void onError(Throwable error) {
        switch (this.kind) {
            case 6:
                ((HandlerDispatcher) this.arg).handler.removeCallbacks((Runnable) this.extra);
                return;
            case 7:
                ((coroutines.MutexImpl) this.arg).unlock(((coroutines.LockWaiter) this.extra).owner);
                return;
            default:
                ((coroutines.MutexImpl) this.arg).unlock(this.extra);
                return;
        }
    }

    /**
     * Builds a kind-4 rename callback; unlike the general constructor, the adapter goes to extra
     * and the new name to arg.
     */
    public ActionTask(FileListAdapter fileListAdapter, String newName) {
        super(1);
        this.kind = 4;
        this.extra = fileListAdapter;
        this.arg = newName;
    }
}
