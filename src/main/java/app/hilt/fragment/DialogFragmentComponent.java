package app.hilt.fragment;

/**
 * Injector of ErrorNoDecksDialogFragment; it has no members to inject.
 */
public interface DialogFragmentComponent {
}
