// Stands for the Google Mobile Ads SDK's AdView (not served here) under its shrunk name; a = destroy.
// See adview.BannerAdView.
package a4;

import android.content.Context;

public class h_2 extends adview.BannerView {
    public h_2(Context context) {
        super(context);
    }

    public void a() {
        destroy();
    }
}
