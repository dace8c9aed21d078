package app.rec.ui;

import com.quadelix.backgroundvideorecorder.ui.rec.RecActivity;

import ads.AdStatus;
import app.binding.PlayerControlsBinding;
import app.binding.RecLayoutBinding;
import async.Resumable;
import common.Thumbnail;
import sources.FileDataSource;

/**
 * Coroutine step that pushes the current ad status into the layout binding.
 */
public final class ApplyAdsModeSuspend extends la.h_2 implements FileDataSource {
    public final RecActivity $activity;
    public final AdStatus $it;

    public ApplyAdsModeSuspend(RecActivity recActivity, AdStatus adStatus, Resumable continuation) {
        super(2, continuation);
        this.$activity = recActivity;
        this.$it = adStatus;
    }

    @Override
    public final Resumable a(Object value, Resumable continuation) {
        return new ApplyAdsModeSuspend(this.$activity, this.$it, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ApplyAdsModeSuspend) a(scope, (Resumable) continuation)).i(Thumbnail.INSTANCE);
    }

    @Override
    public final Object i(Object result) {
        k6.a_2.F(result);
        PlayerControlsBinding playerControlsBinding = this.$activity.binding;
        if (playerControlsBinding != null) {
            AdStatus allAds = AdStatus.ALL_ADS;
            // Only ALL_ADS turns the mode on; any other status turns it off.
            boolean allAdsMode = this.$it == allAds;
            // The cast requires the binding to be a RecLayoutBinding; any other type throws
            // ClassCastException.
            RecLayoutBinding recLayoutBinding = (RecLayoutBinding) playerControlsBinding;
            recLayoutBinding.allAdsMode = allAdsMode;
            // mark the bound value dirty and request a rebind
            synchronized (recLayoutBinding) {
                // The flag is set while holding the binding's monitor. It cannot be lost to
                // another writer of dirtyFlags that also locks the binding.
                recLayoutBinding.dirtyFlags |= 0x800L;
            }
            recLayoutBinding.e(33);
            recLayoutBinding.D();
        }
        return Thumbnail.INSTANCE;
    }
}
