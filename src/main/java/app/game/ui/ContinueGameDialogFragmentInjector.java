package app.game.ui;

/**
 * Injector of ContinueGameDialogFragment; it has no members to inject.
 */
public interface ContinueGameDialogFragmentInjector {
}
