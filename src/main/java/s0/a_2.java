package s0;

import androidx.fragment.app.Fragment;

public final class a_2 extends d_2 {
    /**
     * Passes the message through unchanged. The base class rejects a null fragment.
     */
    public a_2(Fragment fragment, String str) {
        super(fragment, str);
    }
}
