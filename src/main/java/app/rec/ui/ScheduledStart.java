/*
 * Applies a picked start time to the schedule. Invoked with a Number of epoch milliseconds, it
 * stores that as the timer start, fills in a missing duration, starts the recording starter
 * service and refreshes the status text.
 */
package app.rec.ui;

import app.settings.AppSettings;

import com.quadelix.backgroundvideorecorder.service.PowerService;
import com.quadelix.backgroundvideorecorder.ui.rec.RecActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Sets the scheduled recording to start at the epoch milliseconds it is invoked with (five minutes
 * ahead, or the date and time picked when pickDate is set), starts the timer service and shows the
 * schedule in the status text. A schedule with no duration yet records for the recording duration.
 */
public final class ScheduledStart extends Lambda<Object> implements Function1<Object, Object> {
    public final RecActivity activity;
    public final boolean pickDate;
    public final int kind;

    public ScheduledStart(RecActivity recActivity, boolean pickDate, int kind) {
        super(1);
        this.activity = recActivity;
        this.pickDate = pickDate;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object startTime) {
        RecActivity recActivity = this.activity;
        AppSettings prefsManager = recActivity.getPrefsManager();
        // Any Number works, since only its longValue is taken; DatePickerListener passes a Long.
        prefsManager.setTimerStartDate(((Number) startTime).longValue());
        // A duration of 0 counts as unset; for example, with a recording duration of 600 the timer
        // duration becomes 600.
        if (prefsManager.getTimerDuration() == 0L) {
            prefsManager.timerDuration.setValue(prefsManager, AppSettings.properties[58], prefsManager.getRecordingDuration());
        }
        // Runs after both writes, so the service is started with the new schedule already stored.
        PowerService.recordingStarter.start(recActivity);
        recActivity.updateStatusText();
        return Unit.INSTANCE;
    }
}
