// Stands for FirebaseCrashlytics with the internal path that App's inlined setCustomKey walks
// (core.metadata: CrashlyticsCore -> CrashlyticsController -> user metadata); package-private in
// the served library. The key store at its end sets the key through the public API.
package crash;

import android.content.Context;

import report.MetadataController;

public final class CrashlyticsComponent {
    public final Core core;

    public CrashlyticsComponent(Context context) {
        this.core = new Core(new MetadataController(context));
    }

    public static final class Core {
        public final MetadataController metadata;

        public Core(MetadataController metadata) {
            this.metadata = metadata;
        }
    }
}
