package json;

import m0.u_2;

import t2.l_2;

/**
 * An immutable holder for one parsed entry. Every field is set once, in the constructor.
 */
public final class TrackInfo {

    public final long position;

    public final u_2 track;

    public final l_2 details;

    public final double startRate;

    public final double endRate;

    public final int count;

    public TrackInfo(long position, u_2 track, l_2 details, double startRate,
                     double endRate, int count) {
        this.position = position;
        this.track = track;
        this.details = details;
        this.startRate = startRate;
        this.endRate = endRate;
        this.count = count;
    }
}
