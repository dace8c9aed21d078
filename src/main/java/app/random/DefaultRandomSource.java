/*
 * Forwards each call to the shared RandomSource.implementation, so every instance draws from that
 * one platform source.
 */
package app.random;

import java.io.Serializable;

/** Delegates to the platform implementation. */
public final class DefaultRandomSource extends RandomSource implements Serializable {

    @Override
    public final int nextInt() {
        return RandomSource.implementation.nextInt();
    }

    @Override
    public final int nextBit() {
        return RandomSource.implementation.nextBit();
    }

}
