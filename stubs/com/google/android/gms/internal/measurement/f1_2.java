// Stands for an internal runnable target of play-services-measurement (a = handle an intent), as the library code merged into app.dispatch.DispatchRunnable uses it.
package com.google.android.gms.internal.measurement;

import android.content.Intent;

public class f1_2 {
    public static void a(Intent intent) {
    }
}
