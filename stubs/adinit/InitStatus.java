// Stands for the Google Mobile Ads SDK's InitializationStatus (not served here): no adapters.
package adinit;

import java.util.Collections;
import java.util.Map;

public class InitStatus {
    public Map<String, AdapterState> adapterStates() {
        return Collections.emptyMap();
    }
}
