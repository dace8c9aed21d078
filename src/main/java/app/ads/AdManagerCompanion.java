package app.ads;

/**
 * The ad manager base's companion object; it has no members.
 */
public final class AdManagerCompanion {
}
