/*
 * Not emoji2: stands for Firebase Remote Config's FirebaseRemoteConfigSettings (the shrunk name
 * only happens to sit in this package), built from its Builder (m8.g_2). Part of the Remote Config
 * replacement.
 */
package androidx.emoji2.text;

public final class w_2 {
    public final long minimumFetchIntervalInSeconds;

    public w_2(m8.g_2 builder) {
        this.minimumFetchIntervalInSeconds = builder.a;
    }
}
