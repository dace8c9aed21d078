// Stands for datatransport's LogSourceMetrics.Builder (shrunk into a measurement package name) (transport-runtime), under the shrunk name that the app's
// merged copy (app/transport) uses; package-private or internal in the served library. Only the members that the copy calls.
package com.google.android.gms.internal.measurement;

public final class n3_2 {
    public Object s;
    public Object t;

    public n3_2(int kind) {
    }
}
