package app.game.navigation;

/**
 * Injector of GameFragment; it has no members to inject.
 */
public interface GameFragmentEntryPoint {
}
