// Stands for the Google Mobile Ads SDK's AdView (not served here) under the name the banner loader
// uses; see BannerAdView.
package adview;

import android.content.Context;

public class BannerView extends BannerAdView {
    public BannerView(Context context) {
        super(context);
    }
}
