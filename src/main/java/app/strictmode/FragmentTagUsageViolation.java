/*
 * Violation for a fragment added through a <fragment> tag; the message names the fragment and its
 * container, and the container stays readable in a public field.
 */
package app.strictmode;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public final class FragmentTagUsageViolation extends Violation {
    public final ViewGroup parentContainer;

    public FragmentTagUsageViolation(Fragment fragment, ViewGroup parentContainer) {
        super(fragment, "Attempting to use <fragment> tag to add fragment " + fragment + " to container " + parentContainer);
        this.parentContainer = parentContainer;
    }
}
