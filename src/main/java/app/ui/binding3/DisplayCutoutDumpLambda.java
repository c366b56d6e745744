/*
 * Lazily builds a four-line text dump of a cutout's safe insets (left, right, top, bottom) when
 * invoked as a no-argument Kotlin function; nothing is read until invoke runs.
 */
package app.ui.binding3;

import androidx.core.view.DisplayCutoutCompat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DisplayCutoutDumpLambda extends Lambda implements Function0 {
    public final DisplayCutoutCompat cutout;

    public DisplayCutoutDumpLambda(DisplayCutoutCompat cutout) {
        super(0);
        this.cutout = cutout;
    }

    @Override
    public final Object invoke() {
        DisplayCutoutCompat displayCutout = this.cutout;
        // A null cutout puts a null Integer in each slot, which concatenation prints as "null",
        // giving lines like "left->null".
        return "DISPLAY CUTOUT: \nleft->" + (displayCutout != null ? Integer.valueOf(displayCutout.getSafeInsetLeft()) : null) + "\nright->" + (displayCutout != null ? Integer.valueOf(displayCutout.getSafeInsetRight()) : null) + "\ntop->" + (displayCutout != null ? Integer.valueOf(displayCutout.getSafeInsetTop()) : null) + "\nbottom->" + (displayCutout != null ? Integer.valueOf(displayCutout.getSafeInsetBottom()) : null);
    }
}
