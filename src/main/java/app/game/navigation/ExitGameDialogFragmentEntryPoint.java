package app.game.navigation;

/**
 * Injector of ExitGameDialogFragment; it has no members to inject.
 */
public interface ExitGameDialogFragmentEntryPoint {
}
