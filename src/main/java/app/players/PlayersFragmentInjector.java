package app.players;

/**
 * Injector of PrivacySettingsFragment; it has no members to inject.
 */
public interface PlayersFragmentInjector {
}
