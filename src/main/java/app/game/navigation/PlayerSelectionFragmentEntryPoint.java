package app.game.navigation;

/**
 * Injector of PlayerSelectionFragment; it has no members to inject.
 */
public interface PlayerSelectionFragmentEntryPoint {
}
