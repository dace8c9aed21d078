/*
 * Not app code: stands for the callable of Firebase Remote Config's setConfigSettingsAsync (kind 1),
 * which the shrinker placed in this package; stores the minimum fetch interval in the metadata.
 * Part of the Remote Config replacement.
 */
package app.config;

import androidx.emoji2.text.w_2;

import java.util.concurrent.Callable;

import m8.b_2;

public final class i_2 implements Callable<Void> {
    public final b_2 remoteConfig;
    public final int kind;
    public final w_2 settings;

    public i_2(b_2 remoteConfig, int kind, w_2 settings) {
        this.remoteConfig = remoteConfig;
        this.kind = kind;
        this.settings = settings;
    }

    @Override
    public Void call() {
        remoteConfig.g.g.a.edit().putLong("minimum_fetch_interval_in_seconds", settings.minimumFetchIntervalInSeconds).apply();
        return null;
    }
}
