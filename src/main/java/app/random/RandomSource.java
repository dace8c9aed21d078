package app.random;

/**
 * Represents an abstract source of random numbers.
 */

public abstract class RandomSource {

    /** Returns a random int. */
    public abstract int nextInt();

    /** Returns 1 or 0. */
    public abstract int nextBit();

    /**
     * Shared instance that delegates to [implementation].
     */
    public static final DefaultRandomSource Default = new DefaultRandomSource();

    /**
     * Implementation supplied by the platform.
     */
    public static final RandomSource implementation = new StorageRandom();
}
