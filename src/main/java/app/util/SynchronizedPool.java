/*
 * Thread-safe object pool: both pool operations run under one private lock, so the base pool's
 * array and count change from only one thread at a time.
 */
package app.util;

import androidx.core.util.Pools;

/**
 * Acquire and release both hold the same lock, so they never run concurrently on the base pool.
 */
public final class SynchronizedPool extends Pools.SimplePool {
    public final Object lock = new Object();

    public SynchronizedPool(int maxPoolSize) {
        super(maxPoolSize);
    }

    @Override
    public final boolean release(Object obj) {
        boolean released;
        synchronized (this.lock) {
            // Returns false when the pool is full; the base pool throws if the object is already
            // in it.
            released = super.release(obj);
        }
        return released;
    }

    @Override
    public final Object acquire() {
        Object acquired;
        synchronized (this.lock) {
            // Null when the pool is empty.
            acquired = super.acquire();
        }
        return acquired;
    }
}
