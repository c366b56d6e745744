package app.game.navigation;

/**
 * Injector of NewGameFragment; it has no members to inject.
 */
public interface NewGameFragmentEntryPoint {
}
