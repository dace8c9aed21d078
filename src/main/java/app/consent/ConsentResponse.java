/*
 * Immutable result of a consent request. It copies a success flag, an error message and form info
 * from the given builder's fields, and the casts throw ClassCastException if those fields hold
 * other types.
 */
package app.consent;

import app.settings.BooleanPref;

public final class ConsentResponse {

	public final boolean success;
	public final String errorMessage;
	public final FormConsent formInfo;

	public ConsentResponse(BooleanPref builder) {
		this.success = builder.u;
		this.errorMessage = (String) builder.v;
		this.formInfo = (FormConsent) builder.t;
	}
}
