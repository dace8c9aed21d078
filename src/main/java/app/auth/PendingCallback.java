/*
 * Abstract holder for a pending result that is tied to a GMS client, a request code and extras.
 * Subclasses decide when it is ready and how to deliver a connection result. result starts as TRUE
 * and completed starts as false.
 */
package app.auth;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.BaseGmsClient;

public abstract class PendingCallback {

	public final BaseGmsClient client;
	public final BaseGmsClient clientCopy;
	public Object result;
	public boolean completed;
	public final int requestCode;
	public final Bundle extras;

	public PendingCallback(BaseGmsClient client, int requestCode, Bundle extras) {
		this.client = client;
		this.clientCopy = client;
		this.result = Boolean.TRUE;
		this.completed = false;
		this.requestCode = requestCode;
		this.extras = extras;
	}

	public abstract boolean isReady();

	public abstract void deliver(ConnectionResult result);
}
