package json;

import app.ui.helpers.RecorderServiceLauncher;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementations turn one JSON object into one TrackInfo and may throw JSONException.
 */
public interface JsonParser {

    /**
     * Processes and parses a single object.
     */
    TrackInfo parse(RecorderServiceLauncher conversion, JSONObject json) throws JSONException;
}
