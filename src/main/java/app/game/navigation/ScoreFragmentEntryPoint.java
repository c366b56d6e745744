package app.game.navigation;

/**
 * Injector of ScoreFragment; it has no members to inject.
 */
public interface ScoreFragmentEntryPoint {
}
