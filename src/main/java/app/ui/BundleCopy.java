package app.ui;

import android.os.Bundle;

/**
 * Holds its own copy of a Bundle.
 */
public final class BundleCopy {
    public static final J5.a_2 logger = J5.a_2.d();

    public final Bundle bundle;

    public BundleCopy() {
        this(new Bundle());
    }

    public BundleCopy(Bundle bundle) {
        // Cloned, so later puts or removes on the caller's bundle don't show here.
        this.bundle = (Bundle) bundle.clone();
    }
}
