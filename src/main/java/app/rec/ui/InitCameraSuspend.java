package app.rec.ui;

import com.quadelix.backgroundvideorecorder.ui.rec.RecActivity;

import async.Resumable;
import common.Thumbnail;
import sources.FileDataSource;

/**
 * Coroutine step that opens the camera picker. It runs after recording is stopped from the
 * stop-to-change-camera dialog.
 */
public final class InitCameraSuspend extends la.h_2 implements FileDataSource {
    public final RecActivity this$0;

    public InitCameraSuspend(RecActivity recActivity, Resumable continuation) {
        super(2, continuation);
        this.this$0 = recActivity;
    }

    @Override
    public final Resumable a(Object value, Resumable continuation) {
        return new InitCameraSuspend(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((InitCameraSuspend) a(scope, (Resumable) continuation)).i(Thumbnail.INSTANCE);
    }

    @Override
    public final Object i(Object result) {
        k6.a_2.F(result);
        RecActivity.showCameraPicker(this.this$0);
        return Thumbnail.INSTANCE;
    }
}
