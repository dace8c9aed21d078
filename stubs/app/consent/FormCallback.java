// Stands for the UMP consent SDK's form-load callback marker (not served here); see
// LoadSuccessListener.
package app.consent;

public interface FormCallback {
}
