package consent;

import kotlin.jvm.internal.Intrinsics;
import adview.BannerAdView;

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
 * switchIndex picks the source: 0 handles consent status, any other value forwards banner status
 * to bannerListener.
 */
public final class AdStatusHandler extends Lambda<Object> implements Function1<Object, Object> {

    public final int switchIndex;
    public final ConsentController owner;

    public AdStatusHandler(ConsentController nativeAdManager, int i) {
        super(1);
        this.switchIndex = i;
        this.owner = nativeAdManager;
    }

    @Override
    public final Object invoke(Object param) {
        Unit result = Unit.INSTANCE;
        ConsentController consentManager1 = this.owner;
        switch (this.switchIndex) {
            case 0:
                AdStatus status = (AdStatus) param;
                Intrinsics.checkNotNullParameter(status, "it");
                // Stored before statusListener runs, and reported to it only when one is set.
                consentManager1.currentStatus = status;
                Function1 statusCb = consentManager1.statusListener;
                if (statusCb != null) {
                    statusCb.invoke(status);
                }

                // Ordinal 0 tears the banner down, 1 applies iapConfig only if showWhenLimited is
                // set, 2 applies it unconditionally, and higher ordinals leave the banner alone.
                int statusIndex = status.ordinal();
                // Limited ads on a screen whose banner is not shown with them tear down a banner
                // built earlier (with all ads, also before the owned purchases are counted).
                if (statusIndex == 1 && (consentManager1.iapConfig == null || !consentManager1.iapConfig.showWhenLimited)) {
                    statusIndex = 0;
                }
                AdMobManager adMobBanner1 = consentManager1.activeBanner;
                if (statusIndex == 0) {

                    // Tear down the active banner and destroy its ad views.
                    if (adMobBanner1 != null) {
                        AdConfig banner2 = adMobBanner1.adConfig;
                        if (banner2 != null) {
                            FrameLayout bannerParentView = banner2.container;
                            Iterator viewIterator = ViewGroupKt.getChildren(bannerParentView).iterator();
                            while (viewIterator.hasNext()) {
                                View childView = (View) viewIterator.next();
                                // Only BannerAdView children are destroyed and removed; other
                                // children stay.
                                if (childView instanceof BannerAdView) {
                                    ((BannerAdView) childView).destroy();
                                    bannerParentView.removeView(childView);
                                }
                            }

                            // 8 is View.GONE, so the empty container takes no layout space.
                            bannerParentView.setVisibility(8);
                        }

                        // Cleared even when adConfig was null, so a later applyBannerInfo builds a
                        // new banner.
                        consentManager1.activeBanner = null;
                    }
                } else if (statusIndex != 1) {


                    AdConfig banenrInfo3 = consentManager1.iapConfig;
                    if (statusIndex == 2) {
                        consentManager1.applyBannerInfo(banenrInfo3);
                    }
                } else {

                    AdConfig bannerInfo2 = consentManager1.iapConfig;
                    AdConfig adInfo = null;
                    if (bannerInfo2 != null && bannerInfo2.showWhenLimited) {
                        adInfo = bannerInfo2;
                    }
                    consentManager1.applyBannerInfo(adInfo);
                }

                // Runs for every status: when the dialog tagged "z9.g" exists and both checks
                // pass, it gets a0(false, false) and a new instance is passed on under the same
                // tag.
                FragmentManager fragmentManager = consentManager1.activity.getSupportFragmentManager();
                DonationDialogFragment.Companion.getClass();
                DonationDialogFragment dialog = (DonationDialogFragment) fragmentManager.findFragmentByTag("z9.g");
                if (dialog != null) {
                    boolean isDialogAttached =
                            dialog.isAdded();
                    if (isDialogAttached) {
                        dialog.dismiss();
                        consentManager1.showLimitedAdsMessage();
                    }
                }

                return result;
            default:
                // Banner status is only forwarded; the controller's state is left unchanged.
                BannerStatus quotaInfo = (BannerStatus) param;
                Intrinsics.checkNotNullParameter(quotaInfo, "bannerStatus");
                Function1 callback = consentManager1.bannerListener;
                if (callback != null) {
                    callback.invoke(quotaInfo);
                }
                break;
        }

        // Both branches return the same Unit.INSTANCE.
        return result;
    }

}
