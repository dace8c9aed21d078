package app.rec.ui;

import app.binding.PlayerControlsBinding;
import com.quadelix.backgroundvideorecorder.ui.rec.RecActivity;

import async.Resumable;
import common.Thumbnail;
import sources.FileDataSource;

/**
 * Coroutine step that reapplies saved settings to the activity and then starts loading the
 * preview.
 */
public final class SyncSettingsSuspend extends la.h_2 implements FileDataSource {
    public final RecActivity this$0;

    public SyncSettingsSuspend(RecActivity recActivity, Resumable continuation) {
        super(2, continuation);
        this.this$0 = recActivity;
    }

    @Override
    public final Resumable a(Object value, Resumable continuation) {
        return new SyncSettingsSuspend(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SyncSettingsSuspend) a(scope, (Resumable) continuation)).i(Thumbnail.INSTANCE);
    }

    @Override
    public final Object i(Object result) {
        k6.a_2.F(result);
        com.google.android.gms.internal.ads.i_2 companion = RecActivity.Companion;
        RecActivity recActivity = this.this$0;
        // zoomLevel is reset from the stored value, so the next pinch scales from the saved zoom.
        recActivity.zoomLevel = recActivity.getPrefsManager().validateZoom();
        PlayerControlsBinding playerControlsBinding = recActivity.binding;
        // When binding is null the alpha update is skipped, but the preview load still starts.
        if (playerControlsBinding != null) {
            playerControlsBinding.setControlsAlpha(recActivity.getPrefsManager().validateZoom());
        }
        // The preview load is launched only after zoomLevel has been restored.
        com.bumptech.glide.e_2.A(recActivity).f(new LoadPreviewSuspend(recActivity, null));
        return Thumbnail.INSTANCE;
    }
}
