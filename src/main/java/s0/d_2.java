package s0;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.Fragment;

/**
 * Base unchecked exception that keeps the offending fragment for inspection.
 */
public abstract class d_2 extends RuntimeException {
    public final Fragment a;

    public d_2(Fragment fragment, String str) {
        super(str);
        // Runs after super, so the message is already built when a null fragment is rejected.
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.a = fragment;
    }
}
