package consent;

/**
 * The controller's companion object; it has no members.
 */
public final class ConsentControllerCompanion {
}
