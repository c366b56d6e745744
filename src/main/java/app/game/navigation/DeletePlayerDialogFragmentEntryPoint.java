package app.game.navigation;

/**
 * Injector of DeletePlayerDialogFragment; it has no members to inject.
 */
public interface DeletePlayerDialogFragmentEntryPoint {
}
