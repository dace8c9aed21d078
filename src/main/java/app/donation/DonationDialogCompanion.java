package app.donation;

/**
 * The donation dialog's companion object; it has no members.
 */
public final class DonationDialogCompanion {
}
