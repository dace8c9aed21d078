/*
 * Holds one flag, dismissed, which stays false until it is set.
 */
package controls;

/** A panel of controls that LazyStoreFactory kind 5 marks as dismissed. */
public final class ControlPanel {
    public boolean dismissed;
}
