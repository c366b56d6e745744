package s0;

import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.Fragment;

public final class e_2 extends d_2 {
    public final ViewGroup b;

    public e_2(Fragment fragment, ViewGroup viewGroup) {
        super(fragment, "Attempting to add fragment " + fragment + " to container " + viewGroup + " which is not a FragmentContainerView");
        // Repeats the base null check. The fragment is formatted into the message before either
        // check can throw.
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.b = viewGroup;
    }
}
