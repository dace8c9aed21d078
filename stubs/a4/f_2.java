// Stands for the Google Mobile Ads SDK's AdSize (not served here): width and height in dp,
// j = a large fixed banner, l = INVALID, d = the anchored adaptive flag.
package a4;

import android.content.Context;

public class f_2 {
    public static final f_2 j = new f_2(320, 100);
    public static final f_2 l = new f_2(0, 0);

    public final int width;
    public final int height;
    public boolean d = false;

    public f_2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getHeightInPixels(Context context) {
        return Math.round(height * context.getResources().getDisplayMetrics().density);
    }
}
