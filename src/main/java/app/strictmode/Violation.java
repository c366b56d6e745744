/*
 * Base unchecked exception tied to the Fragment it concerns; a null fragment fails Kotlin's
 * parameter check after the message is set.
 */
package app.strictmode;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.Fragment;

public abstract class Violation extends RuntimeException {
    public final Fragment fragment;

    public Violation(Fragment fragment, String message) {
        super(message);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.fragment = fragment;
    }
}
