package app.game.navigation;

/**
 * Injector of GameLobbyFragment; it has no members to inject.
 */
public interface GameLobbyFragmentEntryPoint {
}
