/*
 * Lazily formats a cutout's four safe insets into one multi-line string, computed only when this
 * no-argument Kotlin function is invoked.
 */
package app.ui.binding3;

import androidx.core.view.DisplayCutoutCompat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DisplayCutoutReportLambda extends Lambda implements Function0 {
    public final DisplayCutoutCompat cutout;

    public DisplayCutoutReportLambda(DisplayCutoutCompat cutout) {
        super(0);
        this.cutout = cutout;
    }

    @Override
    public final Object invoke() {
        DisplayCutoutCompat displayCutout = this.cutout;
        // Each inset is read separately; with a null cutout all four print as "null", for example
        // "bottom->null".
        return "DISPLAY CUTOUT: \nleft->" + (displayCutout != null ? Integer.valueOf(displayCutout.getSafeInsetLeft()) : null) + "\nright->" + (displayCutout != null ? Integer.valueOf(displayCutout.getSafeInsetRight()) : null) + "\ntop->" + (displayCutout != null ? Integer.valueOf(displayCutout.getSafeInsetTop()) : null) + "\nbottom->" + (displayCutout != null ? Integer.valueOf(displayCutout.getSafeInsetBottom()) : null);
    }
}
