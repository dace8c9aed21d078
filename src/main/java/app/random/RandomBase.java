/*
 * Adapts a java.util.Random supplied by a subclass into a RandomSource; nextBit takes nextInt(2),
 * giving 0 or 1.
 */
package app.random;

import java.util.Random;

public abstract class RandomBase extends RandomSource {

    @Override
    public final int nextInt() {
        return getRandom().nextInt();
    }

    @Override
    public final int nextBit() {
        return getRandom().nextInt(2);
    }

    public abstract Random getRandom();
}
