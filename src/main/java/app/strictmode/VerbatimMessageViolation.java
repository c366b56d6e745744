/*
 * Violation whose constructor forwards the fragment and message, as given, to the base class.
 */
package app.strictmode;

import androidx.fragment.app.Fragment;

public final class VerbatimMessageViolation extends Violation {
    public VerbatimMessageViolation(Fragment fragment, String message) {
        super(fragment, message);
    }
}
