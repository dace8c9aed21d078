// Stands for the serializable memoizing Supplier inside play-services-measurement (not served here):
// computes the delegate's value once and keeps it.
package com.google.android.gms.internal.measurement;

import java.io.Serializable;

public class MemoizingSupplier implements Supplier, Serializable {
    private final Supplier delegate;
    private transient volatile boolean initialized;
    private transient Object value;

    public MemoizingSupplier(Supplier delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object get() {
        if (!initialized) {
            synchronized (this) {
                if (!initialized) {
                    value = delegate.get();
                    initialized = true;
                }
            }
        }
        return value;
    }
}
