/*
 * Callback interface that receives the error when a consent form fails to load.
 */
package app.consent;

public interface LoadFailureListener {

	void onConsentFormLoadFailure(FormLoadError formLoadError);

}
