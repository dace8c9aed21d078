// Stands for an unidentified library receiver target that handles a broadcast intent.
package intents;

import android.content.Intent;

public interface IntentDispatcher {
    void dispatch(Intent intent);
}
