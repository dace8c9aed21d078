/*
 * Click handler shared by the recording screen's dialogs; the action code fixed at construction
 * picks what a tap does. Code 0 opens the app's system settings, 1 clears the timer settings and
 * asks the power service to stop recording, 2 handles the schedule choice, 3 unlocks the recorder,
 * and 4 opens overlay settings. Any other code stops recording and queues the camera picker.
 * ChangeCameraSuspend uses code 5, and ShowOverlayPermissionSuspend uses code 4.
 */
package app.rec.ui;

import android.app.DatePickerDialog;
import android.content.DialogInterface;

import app.datastore.SuspendCleanupLambda;
import app.settings.AppSettings;
import app.ui.helpers.DatePickerListener;
import com.quadelix.backgroundvideorecorder.service.PowerService;
import com.quadelix.backgroundvideorecorder.ui.rec.RecActivity;
import launchers.SettingsLauncher;
import kotlin.reflect.KProperty;
import recording.VideoRecorder2;

import java.util.Calendar;

/**
 * One listener shared by several dialogs: action picks the branch, and which is the tapped button
 * or list item.
 */
public final class RecDialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final RecActivity activity;

    public RecDialogClickListener(RecActivity recActivity, int action) {
        this.action = action;
        this.activity = recActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        AppSettings prefsManager;
        int action = this.action;
        RecActivity recActivity = this.activity;
        switch (action) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recActivity, "this$0");
                SettingsLauncher.openAppSettings(recActivity);
                return;
            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recActivity, "this$0");
                prefsManager = recActivity.getPrefsManager();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(prefsManager, "prefsManager");
                KProperty[] properties = AppSettings.properties;
                KProperty scheduleEnabledProperty = properties[59];
                // The timer repeat flag, duration and start date are reset to false and zero
                // before the stop request and the status text refresh.
                prefsManager.timerRepeat.setValue(prefsManager, scheduleEnabledProperty, false);
                KProperty scheduleTimeProperty = properties[58];
                prefsManager.timerDuration.setValue(prefsManager, scheduleTimeProperty, 0L);
                prefsManager.setTimerStartDate(0L);
                PowerService.recordingStarter.requestStop(recActivity);
                recActivity.updateStatusText();
                return;
            case 2:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recActivity, "this$0");
                // The choice dialog is dismissed first. which picks the path: item 0 goes through
                // a date picker, and any other item schedules directly.
                dialogInterface.dismiss();
                boolean pickDate = which == 0;
                ScheduledStart scheduledStart = new ScheduledStart(recActivity, pickDate, 1);
                if (pickDate) {
                    SuspendCleanupLambda changeScheduledSuspendCleanupLambda = new SuspendCleanupLambda(2, scheduledStart);
                    // the picker starts five minutes from now
                    long startTime = System.currentTimeMillis() + 300000L;
                    // Calendar holds that moment in the device's default time zone, so a tap at
                    // 23:58 opens the picker on the next day.
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(startTime);
                    // MONTH is zero-based, as DatePickerDialog expects.
                    new DatePickerDialog(recActivity, new DatePickerListener(calendar, changeScheduledSuspendCleanupLambda), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
                    return;
                }
                // Without a picker, the start is scheduled directly for 300000 ms, five minutes,
                // after the tap.
                scheduledStart.invoke(System.currentTimeMillis() + 300000L);
                return;
            case 3:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recActivity, "this$0");
                // Only the recorder's lock flag is cleared; recording itself is not stopped here.
                recActivity.getVideoRecorder().setLocked(false);
                return;
            case 4:
                SettingsLauncher.openOverlaySettings(recActivity);
                return;
            default:
                // Recording is stopped first, then the picker is queued with launchWhenStarted, so
                // it appears only once the activity is at least started.
                recActivity.getVideoRecorder().stopRecording(true, false, false, false);
                androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(recActivity).launchWhenStarted(new InitCameraSuspend(recActivity, null));
                return;
        }
    }
}
