/*
 * Stands for Firebase Remote Config's FirebaseRemoteConfigSettings.Builder: a is the minimum fetch
 * interval in seconds. Part of the Remote Config replacement.
 */
package m8;

public final class g_2 {
    public long a = 43200L;
}
