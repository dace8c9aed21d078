// Stands for the Supplier interface inside play-services-measurement (not served here).
package com.google.android.gms.internal.measurement;

public interface Supplier {
    Object get();
}
