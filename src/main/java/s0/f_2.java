package s0;

import androidx.fragment.app.Fragment;

public final class f_2 extends d_2 {
    /**
     * Uses the caller's message verbatim. A null fragment is rejected by the base class.
     */
    public f_2(Fragment fragment, String str) {
        super(fragment, str);
    }
}
