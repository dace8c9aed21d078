package json;

import com.google.firebase.crashlytics.internal.settings.Settings;

/**
 * An immutable holder for one parsed entry. Every field is set once, in the constructor.
 */
public final class TrackInfo {

    public final long position;

    public final Settings.SessionData track;

    public final Settings.FeatureFlagData details;

    public final double startRate;

    public final double endRate;

    public final int count;

    public TrackInfo(long position, Settings.SessionData track, Settings.FeatureFlagData details, double startRate,
                     double endRate, int count) {
        this.position = position;
        this.track = track;
        this.details = details;
        this.startRate = startRate;
        this.endRate = endRate;
        this.count = count;
    }
}
