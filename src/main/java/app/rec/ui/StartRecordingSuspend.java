package app.rec.ui;

import com.quadelix.backgroundvideorecorder.ui.rec.RecActivity;

import async.Resumable;
import common.Thumbnail;
import sources.FileDataSource;

/**
 * Coroutine step that shows a camera error on the activity. a() builds a fresh copy carrying the
 * message and the critical flag.
 */
public final class StartRecordingSuspend extends la.h_2 implements FileDataSource {
    public final RecActivity this$0;
    public final String $message;
    public final boolean $critical;

    public StartRecordingSuspend(RecActivity recActivity, String message, boolean critical, Resumable continuation) {
        super(2, continuation);
        this.this$0 = recActivity;
        this.$message = message;
        this.$critical = critical;
    }

    @Override
    public final Resumable a(Object value, Resumable continuation) {
        return new StartRecordingSuspend(this.this$0, this.$message, this.$critical, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((StartRecordingSuspend) a(scope, (Resumable) continuation)).i(Thumbnail.INSTANCE);
    }

    @Override
    public final Object i(Object result) {
        k6.a_2.F(result);
        RecActivity recActivity = this.this$0;
        com.google.android.gms.internal.ads.i_2 companion = RecActivity.Companion;
        recActivity.showCameraError(this.$message, this.$critical);
        return Thumbnail.INSTANCE;
    }
}
