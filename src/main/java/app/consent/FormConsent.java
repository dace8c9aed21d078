/*
 * Records whether a consent form is required, with formVersion copied from the debug settings
 * builder's geography value.
 */
package app.consent;

import com.google.android.ump.ConsentDebugSettings;

public final class FormConsent {

	public final boolean required;
	public final int formVersion;

	public FormConsent(boolean required, ConsentDebugSettings.Builder builder) {
		this.required = required;
		this.formVersion = builder.debugGeography;
	}
}
