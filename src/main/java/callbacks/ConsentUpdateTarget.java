/*
 * One-method callback that is told when consent information has been refreshed.
 */
package callbacks;

/**
 * What ControllerCallback kind 5 reports to once the consent information is up to date (the
 * ads/consent controller).
 */
public interface ConsentUpdateTarget {
    void onConsentUpdated();
}
