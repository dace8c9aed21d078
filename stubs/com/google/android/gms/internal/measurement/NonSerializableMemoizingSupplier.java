// Stands for the non-serializable memoizing Supplier inside play-services-measurement (not served
// here): computes the delegate's value once and keeps it.
package com.google.android.gms.internal.measurement;

public class NonSerializableMemoizingSupplier implements Supplier {
    private volatile Supplier delegate;
    private Object value;

    public NonSerializableMemoizingSupplier(Supplier delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object get() {
        if (delegate != null) {
            synchronized (this) {
                if (delegate != null) {
                    value = delegate.get();
                    delegate = null;
                }
            }
        }
        return value;
    }
}
