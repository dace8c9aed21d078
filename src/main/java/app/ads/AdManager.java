/*
 * The base of the ad managers. It holds the status callback that banner events are sent to and the
 * test-mode flag. The static flags are process-wide.
 */
package app.ads;

import kotlin.jvm.functions.Function1;
/**
 * Base of the ad network managers: the callback that hears of banner events and the test-mode flag.
 */
public abstract class AdManager {

	public static final AdManagerCompanion Companion = new AdManagerCompanion();
	/**
	 * Static, so shared by every controller.
	 */
	public static boolean debugLogging = false;
	/**
	 * Set once the ads SDK is initialised, which happens once per process.
	 */
	public static boolean mobileAdsInitialized = false;
	/**
	 * Receives the BannerStatus values sent by banner listeners.
	 */
	public final Function1 statusHandler;
	public final boolean testMode;

	public AdManager(Function1 statusHandler, boolean testMode) {
		this.statusHandler = statusHandler;
		this.testMode = testMode;
	}
}
