// Stands for Firebase Messaging's SyncTask (firebase-messaging is not served here): a = context,
// b = isDeviceConnected, v = the FirebaseMessaging instance.
package com.google.firebase.messaging;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class SyncTask {
    public final Context context;
    public Object v;

    public SyncTask(Context context, Object firebaseMessaging) {
        this.context = context;
        this.v = firebaseMessaging;
    }

    public Context a() {
        return context;
    }

    public boolean b() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }
}
