package consent;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.ads.AdView;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import app.ads.AdMobManager;
import app.donation.DonationDialogFragment;

import kotlin.Unit;
import androidx.core.view.ViewGroupKt;

import java.util.Iterator;

import ads.AdConfig;
import ads.AdStatus;
import model.BannerStatus;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

/**
 * switchIndex picks the source: 0 handles the ad status, any other value forwards banner status
 * to bannerListener.
 */
public final class AdStatusHandler extends Lambda<Object> implements Function1<Object, Object> {

    public final int switchIndex;
    public final ConsentController owner;

    public AdStatusHandler(ConsentController controller, int switchIndex) {
        super(1);
        this.switchIndex = switchIndex;
        this.owner = controller;
    }

    @Override
    public final Object invoke(Object param) {
        Unit result = Unit.INSTANCE;
        ConsentController controller = this.owner;
        switch (this.switchIndex) {
            case 0:
                AdStatus status = (AdStatus) param;
                Intrinsics.checkNotNullParameter(status, "it");
                // Stored before statusListener runs, and reported to it only when one is set.
                controller.currentStatus = status;
                Function1 statusListener = controller.statusListener;
                if (statusListener != null) {
                    statusListener.invoke(status);
                }

                // Ordinal 0 tears the banner down, 1 applies adConfig only if showWhenLimited is
                // set, 2 applies it unconditionally, and higher ordinals leave the banner alone.
                int statusIndex = status.ordinal();
                // Limited ads on a screen whose banner is not shown with them tear down a banner
                // built earlier (with all ads, also before the owned purchases are counted).
                if (statusIndex == 1 && (controller.adConfig == null || !controller.adConfig.showWhenLimited)) {
                    statusIndex = 0;
                }
                AdMobManager activeBanner = controller.activeBanner;
                if (statusIndex == 0) {

                    // Tear down the active banner and destroy its ad views.
                    if (activeBanner != null) {
                        AdConfig adConfig = activeBanner.adConfig;
                        if (adConfig != null) {
                            FrameLayout container = adConfig.container;
                            Iterator viewIterator = ViewGroupKt.getChildren(container).iterator();
                            while (viewIterator.hasNext()) {
                                View childView = (View) viewIterator.next();
                                // Only AdView children are destroyed and removed; other
                                // children stay.
                                if (childView instanceof AdView) {
                                    ((AdView) childView).destroy();
                                    container.removeView(childView);
                                }
                            }

                            // Gone, so the empty container takes no layout space.
                            container.setVisibility(View.GONE);
                        }

                        // Cleared even when adConfig was null, so a later applyBannerInfo builds a
                        // new banner.
                        controller.activeBanner = null;
                    }
                } else if (statusIndex != 1) {


                    AdConfig bannerConfig = controller.adConfig;
                    if (statusIndex == 2) {
                        controller.applyBannerInfo(bannerConfig);
                    }
                } else {

                    AdConfig bannerConfig = controller.adConfig;
                    AdConfig limitedConfig = null;
                    if (bannerConfig != null && bannerConfig.showWhenLimited) {
                        limitedConfig = bannerConfig;
                    }
                    controller.applyBannerInfo(limitedConfig);
                }

                // Runs for every status: when the dialog tagged "z9.g" is shown, it is dismissed
                // and a new one is shown under the same tag.
                FragmentManager fragmentManager = controller.activity.getSupportFragmentManager();
                DonationDialogFragment dialog = (DonationDialogFragment) fragmentManager.findFragmentByTag("z9.g");
                if (dialog != null) {
                    boolean isDialogAttached =
                            dialog.isAdded();
                    if (isDialogAttached) {
                        dialog.dismiss();
                        controller.showLimitedAdsMessage();
                    }
                }

                return result;
            default:
                // Banner status is only forwarded; the controller's state is left unchanged.
                BannerStatus bannerStatus = (BannerStatus) param;
                Intrinsics.checkNotNullParameter(bannerStatus, "bannerStatus");
                Function1 callback = controller.bannerListener;
                if (callback != null) {
                    callback.invoke(bannerStatus);
                }
                break;
        }

        // Both branches return the same Unit.INSTANCE.
        return result;
    }

}
