/*
 * One-argument function whose classId selects the action applied to target. Ids 0 and 1 are
 * completion handlers routed through onCompletion: 0 ends a DataStoreImpl's claim on its file, 1
 * copies a job's outcome into a SettableFuture. The other ids forward a long, refresh the donate
 * preference summary from an ad status, build a zoom label, open a file from a list adapter, or
 * cut a substring of target.
 */
package app.datastore;

import android.os.BaseBundle;
import android.text.TextUtils;
import android.util.Range;

import androidx.preference.Preference;

import ads.AdStatus;
import camera.CameraHelper;
import kotlin.jvm.internal.Intrinsics;
import app.common.AppUtils;
import com.quadelix.backgroundvideorecorder.R;
import com.quadelix.backgroundvideorecorder.ui.settings.PrefsActivity;
import kotlin.Unit;
import app.videos2.FileListAdapter;
import kotlin.jvm.functions.Function1;
import androidx.work.impl.utils.futures.SettableFuture;
import kotlin.ranges.IntRange;
import kotlin.jvm.internal.Lambda;
import app.settings2.SettingsFragment;
import kotlin.text.StringsKt;
import work.JobFuture;

import java.io.File;
import java.util.concurrent.CancellationException;

public final class SuspendCleanupLambda extends Lambda implements Function1 {
   public final int classId;
   public final Object target;

   public SuspendCleanupLambda(int classId, Object target) {
      super(1);
      this.classId = classId;
      this.target = target;
   }

   @Override
   public final Object invoke(Object arg) {
      Unit unit = Unit.INSTANCE;
      switch (this.classId) {
         case 0:
            onCompletion((Throwable)arg);
            return unit;
         case 1:
            onCompletion((Throwable)arg);
            return unit;
         case 2:
            // Any Number is accepted and widened to long before forwarding, e.g. an Integer 5
            // reaches target as 5L.
            long value = ((Number)arg).longValue();
            ((Function1)this.target).invoke(value);
            return unit;
         case 3:
            AdStatus adStatus = (AdStatus)arg;
            Intrinsics.checkNotNullParameter(adStatus, "adStatus");
            // Nothing changes unless the settings fragment is found by its tag and currently shows
            // the main preference screen, judged by its root key argument.
            SettingsFragment fragment = (SettingsFragment)((PrefsActivity)this.target).getSupportFragmentManager().findFragmentByTag(SettingsFragment.Companion.fragmentTag());
            if (fragment != null) {
               BaseBundle arguments = fragment.getArguments();
               String rootKey;
               if (arguments != null) {
                  rootKey = arguments.getString(SettingsFragment.PREFERENCE_ROOT_KEY);
               } else {
                  rootKey = null;
               }

               if (Intrinsics.areEqual(rootKey, fragment.getString(R.string.pref_screen_main))) {
                  int summaryRes;
                  // NO_ADS picks the plain donate text; every other status picks the text offering
                  // to disable ads.
                  if (adStatus == AdStatus.NO_ADS) {
                     summaryRes = R.string.prefs_donate_text;
                  } else {
                     summaryRes = R.string.prefs_donate_disable_ads_text;
                  }

                  String summary = fragment.getString(summaryRes);
                  Intrinsics.checkNotNullExpressionValue(summary, "getString(\n             …          }\n            )");
                  Preference donate = fragment.findPreference(fragment.getString(R.string.pref_donate));
                  // The summary is written, and the preference notified, only when the text
                  // actually differs, so an unchanged summary does not notify it.
                  if (donate != null && !Intrinsics.areEqual(donate.getSummary(), summary) && (!TextUtils.equals(summary, donate.getSummary()))) {
                     donate.setSummary(summary);
                  }
               }
            }

            return unit;
         case 4:
            Object[] formatArgs = new Object[1];
            float zoom = ((Number)arg).floatValue();
            CameraHelper cameraHelper = CameraHelper.INSTANCE;
            SettingsFragment settingsFragment = (SettingsFragment)this.target;
            // The zoom range is read on each call for the camera index currently in the recording
            // settings.
            Range zoomRange = cameraHelper.getZoomRange(settingsFragment.getAppContext(), settingsFragment.getRecordingSettings().getCameraIdx());
            Comparable lower = zoomRange.getLower();
            Intrinsics.checkNotNullExpressionValue(lower, "zoomRange.lower");
            float minZoom = ((Number)lower).floatValue();
            formatArgs[0] = zoom;
            String zoomText = settingsFragment.getString(R.string.format_zoom_x, formatArgs);
            // Only cameras that can zoom below 1x get a second line, which pairs the zoom-out
            // description with the range's lower bound formatted as a zoom factor.
            if (minZoom < 1.0F) {
               zoomText = settingsFragment.getString(R.string.ph_lined_2s, zoomText, settingsFragment.getString(R.string.ph_space_2s, settingsFragment.getString(R.string.prefs_zoom_out_desc_text), settingsFragment.getString(R.string.format_zoom_x, zoomRange.getLower())));
               Intrinsics.checkNotNullExpressionValue(zoomText, "{\n                      …  )\n                    }");
            } else {
               Intrinsics.checkNotNullExpressionValue(zoomText, "{\n                      …it)\n                    }");
            }

            return zoomText;
         case 5:
            File file = (File)arg;
            Intrinsics.checkNotNullParameter(file, "file");
            FileListAdapter adapter = (FileListAdapter)this.target;
            // Leaving selection mode first means opening a file never keeps a selection active.
            if (adapter.selectionMode) {
               adapter.clearSelection();
            }

            adapter.onFileOpen.invoke(file);
            return unit;
         default:
            IntRange range = (IntRange)arg;
            Intrinsics.checkNotNullParameter(range, "it");
            // The range is inclusive at both ends: target recording with range 0..2 gives rec.
            return StringsKt.substring((CharSequence)this.target, range);
      }
   }

   public final void onCompletion(Throwable error) {
      switch (this.classId) {
         case 0:
            // A failed completion publishes FinalState with the error; a normal completion with
            // null skips that but still releases the file below.
            if (error != null) {
               ((DataStoreImpl)this.target).stateFlow.setValue(new FinalState(error));
            }

            Object lock = DataStoreImpl.activeFilesLock;
            DataStoreImpl store = (DataStoreImpl)this.target;
            // Uses the same lock as the add in LazyStoreFactory.resolveFile, so this removal and a
            // new store's check cannot interleave.
            synchronized(lock) {
               DataStoreImpl.activeFiles.remove(store.getFile().getAbsolutePath());
            }
            break;
         case 1:
            JobFuture jobFuture = (JobFuture)this.target;
            // Normal completion requires the future to be done already; otherwise
            // IllegalArgumentException with Failed requirement. is thrown.
            if (error == null) {
               if (!jobFuture.future.isDone()) {
                  throw new IllegalArgumentException("Failed requirement.".toString());
               }
            } else if (error instanceof CancellationException) {
               // Cancellation cancels the future, allowing interruption of a running task.
               jobFuture.future.cancel(true);
            } else {
               SettableFuture future = jobFuture.future;
               // Other errors are unwrapped by one level: a wrapper whose cause is an IOException
               // fails the future with that IOException, and an error without a cause is set as
               // is.
               Throwable cause = error.getCause();
               if (cause != null) {
                  error = cause;
               }

               future.setException(error);
            }
            break;
         default:
            AppUtils.checkNotNull(this.target);
            throw null;
      }
   }
}
