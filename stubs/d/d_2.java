// Stands for androidx.activity's ActivityResultContracts.StartIntentSenderForResult under its
// shrunk name: the intent is built by that (final) contract, and the result comes back as the
// shrunk ActivityResult androidx.activity.result.b_2 that the callbacks read.
package d;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.b_2;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

public final class d_2 extends ActivityResultContract<IntentSenderRequest, Object> {
    private final ActivityResultContracts.StartIntentSenderForResult contract = new ActivityResultContracts.StartIntentSenderForResult();

    @Override
    public Intent createIntent(Context context, IntentSenderRequest input) {
        return contract.createIntent(context, input);
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        ActivityResult result = contract.parseResult(resultCode, intent);
        return new b_2(result.getResultCode(), result.getData());
    }
}
