/*
 * Coroutine body that settles the activity's showPreviewOnStart flag and may start recording.
 * Auto-start holds when the auto-start preference is on or forceStart is true. The flag always
 * ends false. Recording is started only when auto-start holds, nothing is recording and the flag
 * was still set.
 */
package app.rec.ui;

import com.quadelix.backgroundvideorecorder.ui.rec.RecActivity;

import app.settings.AppSettings;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import recording.VideoRecorder2;
import kotlin.jvm.functions.Function2;

public final class ResetFlagSuspend extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final RecActivity activity;
    public final boolean forceStart;

    public ResetFlagSuspend(RecActivity recActivity, boolean forceStart, Continuation continuation) {
        super(2, continuation);
        this.activity = recActivity;
        this.forceStart = forceStart;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ResetFlagSuspend(this.activity, this.forceStart, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ResetFlagSuspend) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        RecActivity recActivity = this.activity;
        AppSettings prefsManager = recActivity.getPrefsManager();
        // For example, with the preference off, forceStart true, an idle recorder and the flag
        // set, startRecorderIfAllowed is called once.
        if (prefsManager.prefRulesAutoStart.getValue(prefsManager, AppSettings.properties[31]) || this.forceStart) {
            if (VideoRecorder2.isRecording()) {
                // Already recording, so the flag is cleared without a second start.
                this.activity.showPreviewOnStart = false;
            } else if (this.activity.showPreviewOnStart) {
                // The flag is cleared before the start, so a repeated run finds it false and does
                // not call startRecorderIfAllowed again.
                this.activity.showPreviewOnStart = false;
                this.activity.startRecorderIfAllowed();
            }
        } else {
            this.activity.showPreviewOnStart = false;
        }
        return Unit.INSTANCE;
    }
}
