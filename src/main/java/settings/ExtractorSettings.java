/*
 * Keeps raw key-value settings and reports whether the usingExtractorStream entry is Boolean true.
 */
package settings;

import java.util.HashMap;

public final class ExtractorSettings {

    public final HashMap values = new HashMap<>();

    public synchronized boolean isUsingExtractorStream() {
        Object o = values.get("usingExtractorStream");
        return (o instanceof Boolean) && (boolean) o;
    }
}
