// Stands for Play Core's internal logger under its shrunk name (e = the asset-pack service's logger,
// b = log at a priority).
package q6;

import android.util.Log;

public final class h1_2 {
    public static final h1_2 e = new h1_2("AssetPackServiceImpl");

    private final String tag;

    public h1_2(String tag) {
        this.tag = tag;
    }

    public void b(int priority, String message, Object[] args) {
        Log.println(priority, tag, args.length == 0 ? message : String.format(message, args));
    }
}
