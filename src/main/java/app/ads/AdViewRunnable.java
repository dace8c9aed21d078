package app.ads;

import kotlin.jvm.internal.Intrinsics;
import adview.AdLoadRequest;
import adview.BannerView;
import app.dispatch.RequestBuilder;

/**
 * Loads the banner ad; every kind value takes the same path.
 */
public final class AdViewRunnable implements Runnable {

	public final int kind;
	public final AdMobManager owner;
	public final BannerView adView;

	public AdViewRunnable(AdMobManager adMobManager, BannerView bannerView, int kind) {
		this.kind = kind;
		this.owner = adMobManager;
		this.adView = bannerView;
	}

	@Override
	public final void run() {
		BannerView bannerView = this.adView;
		AdMobManager adMobManager = this.owner;
		switch (this.kind) {
			case 0:
				Intrinsics.checkNotNullParameter(adMobManager, "this$0");
				Intrinsics.checkNotNullParameter(bannerView, "$adView");
				// Exceptions from building or loading are printed and dropped, so run returns
				// normally.
				try {
					// A fresh request is built for each load.
					RequestBuilder builder = new RequestBuilder(28);
					bannerView.load(new AdLoadRequest(builder));
					return;
				} catch (Exception e) {
					e.printStackTrace();
					return;
				}
			default:
				Intrinsics.checkNotNullParameter(adMobManager, "this$0");
				Intrinsics.checkNotNullParameter(bannerView, "$adView");
				try {
					RequestBuilder builder2 = new RequestBuilder(28);
					bannerView.load(new AdLoadRequest(builder2));
					return;
				} catch (Exception e2) {
					e2.printStackTrace();
					return;
				}
		}
	}
}
