// Stands for the serializable memoizing Supplier inside play-services-measurement (not served here):
// computes the delegate's value once and keeps it.
package com.google.android.gms.internal.measurement;

import java.io.Serializable;

public class z3_2 implements y3_2, Serializable {
    private final y3_2 delegate;
    private transient volatile boolean initialized;
    private transient Object value;

    public z3_2(y3_2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object a() {
        if (!initialized) {
            synchronized (this) {
                if (!initialized) {
                    value = delegate.a();
                    initialized = true;
                }
            }
        }
        return value;
    }
}
