/*
 * Coroutine body that opens the camera picker, or first asks the user to stop recording when
 * VideoRecorder2 reports a recording in progress. Confirming the dialog hands control to
 * RecDialogClickListener with action 5. Its default branch stops the recorder and then launches
 * InitCameraSuspend once the activity is started, which shows the picker. create copies the
 * activity into a new instance, and invoke runs it with Unit.
 */
package app.rec.ui;

import app.common.DialogBuilder;
import com.quadelix.backgroundvideorecorder.R;
import com.quadelix.backgroundvideorecorder.ui.rec.RecActivity;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import recording.VideoRecorder2;
import kotlin.jvm.functions.Function2;

public final class ChangeCameraSuspend extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final RecActivity activity;

    public ChangeCameraSuspend(RecActivity recActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = recActivity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ChangeCameraSuspend(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ChangeCameraSuspend) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        RecActivity recActivity = this.activity;
        // while recording, ask to stop before switching the camera
        if (VideoRecorder2.isRecording()) {
            DialogBuilder builder = new DialogBuilder(recActivity);
            builder.setTitle(recActivity.getString(R.string.recording_stop_text) + '?');
            builder.setMessage(R.string.msg_stop_recording_to_change_camera_text);
            builder.setPositiveButton(android.R.string.ok, new RecDialogClickListener(recActivity, 5));
            // Cancel has no listener, so declining leaves the recording running and opens no
            // picker.
            builder.setNegativeButton(android.R.string.cancel, null);
            builder.create().show();
        } else {
            // Nothing is recording, so the picker opens at once with no confirmation.
            RecActivity.showCameraPicker(recActivity);
        }
        return Unit.INSTANCE;
    }
}
