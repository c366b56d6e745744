package app.strictmode;

import androidx.fragment.app.Fragment;

public final class FragmentReuseViolation extends Violation {
    /**
     * Passes the message through unchanged. The base class rejects a null fragment.
     */
    public FragmentReuseViolation(Fragment fragment, String message) {
        super(fragment, message);
    }
}
