// Stands for the Google Mobile Ads SDK's AdView (not served here): a banner that "loads" as a plain
// placeholder view of its ad size, then reports onAdLoaded to its listener.
package adview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;

public class BannerAdView extends FrameLayout {
    private a4.f_2 adSize;
    private String adUnitId;
    private AdListener adListener;
    private boolean destroyed;

    public BannerAdView(Context context) {
        super(context);
    }

    public void setAdSize(a4.f_2 size) {
        this.adSize = size;
    }

    public a4.f_2 getAdSize() {
        return adSize;
    }

    public void setAdUnitId(String id) {
        this.adUnitId = id;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void load(AdLoadRequest request) {
        if (destroyed) {
            return;
        }
        removeAllViews();
        TextView placeholder = new TextView(getContext());
        placeholder.setText("Ad");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setBackgroundColor(Color.LTGRAY);
        int height = adSize != null ? adSize.getHeightInPixels(getContext()) : LayoutParams.WRAP_CONTENT;
        addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        AdListener listener = adListener;
        if (listener != null) {
            post(() -> {
                if (!destroyed) {
                    listener.onAdLoaded();
                }
            });
        }
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
