/*
 * Runnable that loads a new ad request into a banner view, paired with the manager that owns it.
 * Both switch branches do the same thing: they check that the manager and view are non-null, build
 * a request and call load. Any exception thrown while building or loading is printed and
 * swallowed, so run returns normally.
 */
package app.ads;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public final class AdViewRunnable implements Runnable {

	public final int kind;
	public final AdMobManager owner;
	public final AdView adView;

	public AdViewRunnable(AdMobManager adMobManager, AdView bannerView, int kind) {
		this.kind = kind;
		this.owner = adMobManager;
		this.adView = bannerView;
	}

	@Override
	public final void run() {
		AdView bannerView = this.adView;
		AdMobManager adMobManager = this.owner;
		// The kind field picks a branch, but case 0 and every other value run identical code.
		switch (this.kind) {
			case 0:
				// These null checks sit outside the try, so a null manager or view throws
				// NullPointerException and is not caught below.
				Intrinsics.checkNotNullParameter(adMobManager, "this$0");
				Intrinsics.checkNotNullParameter(bannerView, "$adView");
				try {
					AdRequest.Builder builder = new AdRequest.Builder(28);
					bannerView.load(new AdRequest(builder));
					return;
				} catch (Exception e) {
					e.printStackTrace();
					return;
				}
			default:
				Intrinsics.checkNotNullParameter(adMobManager, "this$0");
				Intrinsics.checkNotNullParameter(bannerView, "$adView");
				try {
					AdRequest.Builder builder2 = new AdRequest.Builder(28);
					bannerView.load(new AdRequest(builder2));
					return;
				} catch (Exception e2) {
					e2.printStackTrace();
					return;
				}
		}
	}
}
