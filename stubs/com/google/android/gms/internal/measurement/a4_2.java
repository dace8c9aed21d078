// Stands for the non-serializable memoizing Supplier inside play-services-measurement (not served
// here): computes the delegate's value once and keeps it.
package com.google.android.gms.internal.measurement;

public class a4_2 implements y3_2 {
    private volatile y3_2 delegate;
    private Object value;

    public a4_2(y3_2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object a() {
        if (delegate != null) {
            synchronized (this) {
                if (delegate != null) {
                    value = delegate.a();
                    delegate = null;
                }
            }
        }
        return value;
    }
}
