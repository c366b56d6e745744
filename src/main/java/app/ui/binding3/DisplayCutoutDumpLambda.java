package app.ui.binding3;

import R.m_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DisplayCutoutDumpLambda extends Lambda implements Function0 {
    public final m_2 cutout;

    public DisplayCutoutDumpLambda(m_2 cutout) {
        super(0);
        this.cutout = cutout;
    }

    @Override
    public final Object invoke() {
        m_2 displayCutout = this.cutout;
        // Debug text in left, right, top, bottom order. A null cutout yields "null" for each side.
        return "DISPLAY CUTOUT: \nleft->" + (displayCutout != null ? Integer.valueOf(displayCutout.b()) : null) + "\nright->" + (displayCutout != null ? Integer.valueOf(displayCutout.c()) : null) + "\ntop->" + (displayCutout != null ? Integer.valueOf(displayCutout.d()) : null) + "\nbottom->" + (displayCutout != null ? Integer.valueOf(displayCutout.a()) : null);
    }
}
