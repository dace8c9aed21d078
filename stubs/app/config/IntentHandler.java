// Stands for FCM's EnhancedIntentService (Firebase Messaging is not served here), with only the member
// that app.config.CallbackDispatcher's kind 0 completion calls: handling the finished task's intent.
package app.config;

import android.content.Intent;

public abstract class IntentHandler {
    public abstract void handle(Intent intent);
}
