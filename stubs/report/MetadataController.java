// Stands for Crashlytics' CrashlyticsController / UserMetadata (package-private in the served
// library) as App's inlined setCustomKey reads them: the context. The custom key itself is set
// through FirebaseCrashlytics' public setCustomKey.
package report;

import android.content.Context;

public final class MetadataController {
    public final Context context;

    public MetadataController(Context context) {
        this.context = context;
    }
}
