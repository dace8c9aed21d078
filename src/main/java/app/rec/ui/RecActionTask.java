package app.rec.ui;

import com.quadelix.backgroundvideorecorder.ui.rec.RecActivity;

import common.Thumbnail;

/**
 * Zero-argument callback. $action selects what it does to the activity.
 */
public final class RecActionTask extends ra.g_2 implements qa.a_2 {
    public final int $action;
    public final RecActivity $this_recActionTask;

    public RecActionTask(RecActivity recActivity, int action) {
        super(0);
        this.$action = action;
        this.$this_recActionTask = recActivity;
    }

    public final void perform() {
        int action = this.$action;
        RecActivity recActivity = this.$this_recActionTask;
        switch (action) {
            case 1:
                com.google.android.gms.internal.ads.i_2 companion = RecActivity.Companion;
                recActivity.startPreviewWhenReady();
                return;
            case 2:
                recActivity.getMainViewModel().loaded = true;
                return;
            case 3:
                com.google.android.gms.internal.ads.i_2 companion2 = RecActivity.Companion;
                // The pending camera request is cleared before the recorder start is attempted.
                recActivity.getCameraViewModel().pendingRequest = null;
                recActivity.startRecorderIfAllowed();
                return;
            case 4:
                recActivity.adJob = null;
                return;
            default:
                // Reached for actions outside 1–4. k() never calls perform() for action 0.
                k6.a_2.w(com.bumptech.glide.e_2.A(recActivity), null, new RecordingSuspend(recActivity, null), 3);
                return;
        }
    }

    @Override
    public final Object k() {
        Thumbnail unit = Thumbnail.INSTANCE;
        switch (this.$action) {
            case 0:
                return new androidx.activity.b_2(17, this.$this_recActionTask);
            case 1:
                perform();
                return unit;
            case 2:
                perform();
                return unit;
            case 3:
                perform();
                return unit;
            case 4:
                perform();
                return unit;
            default:
                perform();
                return unit;
        }
    }
}
