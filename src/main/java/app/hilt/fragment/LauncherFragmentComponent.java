package app.hilt.fragment;

/**
 * Injector of LauncherFragment; it has no members to inject.
 */
public interface LauncherFragmentComponent {
}
