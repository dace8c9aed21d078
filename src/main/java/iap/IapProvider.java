/*
 * Has a single constant, Google, whose ordinal IapProviderSwitch maps.
 */
package iap;

/**
 * The in-app purchase provider that the controller sets billing up with.
 */
public enum IapProvider {
    Google
}
