// Stands for the future completer inside play-services-measurement (t = its future, i = fail), as the library code merged into app.dispatch.DispatchRunnable uses it.
package com.google.android.gms.internal.measurement;

public class FutureCompleter {
    public Object t;

    public void i(Exception exception) {
    }
}
