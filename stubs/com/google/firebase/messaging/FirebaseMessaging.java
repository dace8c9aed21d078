// Stands for Firebase Messaging's FirebaseMessaging (not served here): b = enqueue a sync task after a
// delay; nothing is synced here.
package com.google.firebase.messaging;

public class FirebaseMessaging {
    public static void b(SyncTask task, long delaySeconds) {
    }
}
