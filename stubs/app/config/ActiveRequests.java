// Stands for FCM's RequestDeduplicator (Firebase Messaging is not served here), with only its map of
// pending token requests, which app.config.CallbackDispatcher's kind 4 continuation clears.
package app.config;

import java.util.HashMap;
import java.util.Map;

public final class ActiveRequests {
    public final Map<String, Object> pending = new HashMap<>();
}
