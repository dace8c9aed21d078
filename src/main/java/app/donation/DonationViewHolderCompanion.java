package app.donation;

/**
 * The donation row holder's companion object; it has no members.
 */
public final class DonationViewHolderCompanion {
}
