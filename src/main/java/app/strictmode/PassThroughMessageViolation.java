/*
 * Violation that hands the caller's message to the base class unchanged.
 */
package app.strictmode;

import androidx.fragment.app.Fragment;

public final class PassThroughMessageViolation extends Violation {
    public PassThroughMessageViolation(Fragment fragment, String message) {
        super(fragment, message);
    }
}
