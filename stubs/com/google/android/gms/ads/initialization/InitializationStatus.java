// Stands for the Google Mobile Ads SDK's InitializationStatus (not served here): no adapters.
package com.google.android.gms.ads.initialization;

import java.util.Collections;
import java.util.Map;

public class InitializationStatus {
    public Map<String, AdapterStatus> getAdapterStatusMap() {
        // Always empty in this stub; the SDK maps each mediation adapter to its status.
        return Collections.emptyMap();
    }
}
