package app.home;

/**
 * Injector of PurchaseDeckFragment; it has no members to inject.
 */
public interface StartFragmentInjector {
}
