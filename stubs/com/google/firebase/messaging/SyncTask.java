// Stands for Firebase Messaging's SyncTask (firebase-messaging is not served here): its context,
// isDeviceConnected and the FirebaseMessaging instance.
package com.google.firebase.messaging;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class SyncTask {
    public final Context context;
    public Object firebaseMessaging;

    public SyncTask(Context context, Object firebaseMessaging) {
        this.context = context;
        this.firebaseMessaging = firebaseMessaging;
    }

    public Context getContext() {
        return context;
    }

    public boolean isDeviceConnected() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }
}
