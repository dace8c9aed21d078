package app.ads;

import kotlin.jvm.functions.Function1;
/**
 * Base holding the consent callback and the test-mode flag.
 */
public abstract class ConsentController {

	public static final ConsentControllerCompanion Companion = new ConsentControllerCompanion();
	/**
	 * Static, so shared by every controller.
	 */
	public static boolean debugLogging = false;
	/**
	 * Set once the ads SDK is initialised, which happens once per process.
	 */
	public static boolean mobileAdsInitialized = false;
	public final Function1 consentInformation;
	public final boolean testMode;

	public ConsentController(Function1 consentInformation, boolean testMode) {
		this.consentInformation = consentInformation;
		this.testMode = testMode;
	}
}
