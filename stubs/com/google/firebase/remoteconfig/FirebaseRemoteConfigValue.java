/*
 * Stands for Firebase Remote Config's FirebaseRemoteConfigValue (not served here): one parameter
 * value and where it came from; see FirebaseRemoteConfig in this folder.
 */
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigValue {
    private final String value;
    private final int source;

    FirebaseRemoteConfigValue(String value, int source) {
        this.value = value;
        this.source = source;
    }

    public String asString() {
        return value;
    }

    // Firebase's rule: "true", "1", "yes", "y", "on" are true; anything else is false.
    public boolean asBoolean() {
        String text = value.trim().toLowerCase();
        return text.equals("true") || text.equals("1") || text.equals("yes") || text.equals("y") || text.equals("on");
    }

    /**
     * Unparsable text gives 0 here and in asDouble, unlike Firebase, which throws
     * IllegalArgumentException.
     */
    public long asLong() {
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public double asDouble() {
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    public int getSource() {
        return source;
    }
}
