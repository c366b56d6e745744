/*
 * Violation for a fragment added to a container that is not a FragmentContainerView; the message
 * names both, and the container is kept in a public field.
 */
package app.strictmode;

import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.Fragment;

public final class WrongFragmentContainerViolation extends Violation {
    public final ViewGroup container;

    public WrongFragmentContainerViolation(Fragment fragment, ViewGroup container) {
        super(fragment, "Attempting to add fragment " + fragment + " to container " + container + " which is not a FragmentContainerView");
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.container = container;
    }
}
