package app.ui.binding.adapters;

import android.animation.LayoutTransition;
import android.view.ViewGroup;

/**
 * Binding adapter that animates the layout changes of a screen's root.
 */
public final class TransitionBindings {
    public static void beginTransition(ViewGroup view) {
        LayoutTransition transition = new LayoutTransition();
        // CHANGING is off by default. Enabling it also animates layout changes that are not adds
        // or removals.
        transition.enableTransitionType(LayoutTransition.CHANGING);
        view.setLayoutTransition(transition);
    }
}
