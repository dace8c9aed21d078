/*
 * Holds the message that describes a failed consent form load.
 */
package app.consent;

public final class FormLoadError {

	public final String message;

	public FormLoadError(String message) {
		this.message = message;
	}
}
