package app.random;

import threads.ThreadLocalHolder;

import java.util.Random;

public final class StorageRandom extends RandomBase {

    /**
     * Holder of the [Random] instance.
     */
    public final ThreadLocalHolder implStorage = new ThreadLocalHolder(8);

    @Override
    public final Random getRandom() {
        // Each thread gets its own Random from the thread-local holder.
        Object random = implStorage.get();
        return (Random) random;
    }

}
