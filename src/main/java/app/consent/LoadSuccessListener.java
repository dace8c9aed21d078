/*
 * Callback interface that receives the form when it loads; ConsentFormListener implements it.
 */
package app.consent;

import com.google.android.ump.ConsentForm;

public interface LoadSuccessListener {

	void onConsentFormLoadSuccess(ConsentForm consentForm);

}
