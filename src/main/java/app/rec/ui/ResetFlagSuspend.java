package app.rec.ui;

import com.quadelix.backgroundvideorecorder.ui.rec.RecActivity;

import app.settings.AppSettings;
import async.Resumable;
import common.Thumbnail;
import recording.VideoRecorder2;
import sources.FileDataSource;

public final class ResetFlagSuspend extends la.h_2 implements FileDataSource {
    public final RecActivity $activity;
    public final boolean $forceStart;

    public ResetFlagSuspend(RecActivity recActivity, boolean forceStart, Resumable continuation) {
        super(2, continuation);
        this.$activity = recActivity;
        this.$forceStart = forceStart;
    }

    @Override
    public final Resumable a(Object value, Resumable continuation) {
        return new ResetFlagSuspend(this.$activity, this.$forceStart, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ResetFlagSuspend) a(scope, (Resumable) continuation)).i(Thumbnail.INSTANCE);
    }

    /**
     * showPreviewOnStart is cleared on every path, so a pending start is used at most once.
     */
    @Override
    public final Object i(Object result) {
        k6.a_2.F(result);
        com.google.android.gms.internal.ads.i_2 companion = RecActivity.Companion;
        RecActivity recActivity = this.$activity;
        AppSettings prefsManager = recActivity.getPrefsManager();
        // The recorder starts only if auto preview is on or forceStart is set. It must also not be
        // recording already, and the pending flag must have been set.
        if (prefsManager.autoPreviewPref.getBoolean(prefsManager, AppSettings.properties[31]) || this.$forceStart) {
            this.$activity.getRecorderViewModel();
            if (VideoRecorder2.isRecording()) {
                // While already recording, the pending start is dropped rather than kept for
                // later.
                this.$activity.showPreviewOnStart = false;
            } else if (this.$activity.showPreviewOnStart) {
                this.$activity.showPreviewOnStart = false;
                this.$activity.startRecorderIfAllowed();
            }
        } else {
            this.$activity.showPreviewOnStart = false;
        }
        return Thumbnail.INSTANCE;
    }
}
