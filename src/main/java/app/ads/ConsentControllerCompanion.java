package app.ads;

/**
 * The ads base controller's companion object; it has no members.
 */
public final class ConsentControllerCompanion {
}
