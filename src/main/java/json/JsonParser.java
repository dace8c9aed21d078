package json;

import com.google.firebase.crashlytics.internal.common.CurrentTimeProvider;
import com.google.firebase.crashlytics.internal.settings.Settings;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementations turn one JSON object into one Settings and may throw JSONException.
 */
public interface JsonParser {

    /**
     * Processes and parses a single object.
     */
    Settings parse(CurrentTimeProvider currentTimeProvider, JSONObject json) throws JSONException;
}
