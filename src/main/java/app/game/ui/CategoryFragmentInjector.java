package app.game.ui;

/**
 * Injector of HomeFragment; it has no members to inject.
 */
public interface CategoryFragmentInjector {
}
