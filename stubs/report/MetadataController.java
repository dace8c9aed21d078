// Stands for Crashlytics' CrashlyticsController / UserMetadata (package-private in the served
// library) as App's inlined setCustomKey reads them: the context and the custom-keys store.
package report;

import android.content.Context;

import com.bumptech.glide.l_2;

public final class MetadataController {
    public final Context context;
    public final Attributes attributes = new Attributes();

    public MetadataController(Context context) {
        this.context = context;
    }

    public static final class Attributes {
        public final Object store = new l_2();
    }
}
