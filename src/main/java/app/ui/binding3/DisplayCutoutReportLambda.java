package app.ui.binding3;

import R.m_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DisplayCutoutReportLambda extends Lambda implements Function0 {
    public final m_2 cutout;

    public DisplayCutoutReportLambda(m_2 cutout) {
        super(0);
        this.cutout = cutout;
    }

    @Override
    public final Object invoke() {
        m_2 displayCutout = this.cutout;
        // Multi-line debug text. A null cutout prints "null" for every side rather than failing.
        return "DISPLAY CUTOUT: \nleft->" + (displayCutout != null ? Integer.valueOf(displayCutout.b()) : null) + "\nright->" + (displayCutout != null ? Integer.valueOf(displayCutout.c()) : null) + "\ntop->" + (displayCutout != null ? Integer.valueOf(displayCutout.d()) : null) + "\nbottom->" + (displayCutout != null ? Integer.valueOf(displayCutout.a()) : null);
    }
}
