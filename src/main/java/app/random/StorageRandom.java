/*
 * Gives each thread its own lazily created java.util.Random, so threads do not share one
 * generator.
 */
package app.random;

import java.util.Random;

public final class StorageRandom extends RandomBase {

    /**
     * Holder of the [Random] instance.
     */
    public final ThreadLocal<Random> implStorage = ThreadLocal.withInitial(Random::new);

    @Override
    public final Random getRandom() {
        return implStorage.get();
    }

}
