package app.home;

/**
 * Injector of DecksFragment; it has no members to inject.
 */
public interface HomeFragmentInjector {
}
