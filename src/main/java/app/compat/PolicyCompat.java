package app.compat;

import android.graphics.ImageDecoder;
import android.text.PrecomputedText;
import android.view.WindowManager;

public final class PolicyCompat {
    public static void setShortEdgesCutoutMode(WindowManager.LayoutParams layoutParams) {
        // Mode 1 is LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES.
        layoutParams.layoutInDisplayCutoutMode = 1;
    }

    public static void setCutoutMode(WindowManager.LayoutParams layoutParams, int i) {
        layoutParams.layoutInDisplayCutoutMode = i;
    }

    public static void useLowMemoryPolicy(ImageDecoder imageDecoder) {
        // Policy 0 is MEMORY_POLICY_LOW_RAM, which may decode to RGB_565.
        imageDecoder.setMemorySizePolicy(0);
    }

    public static void buildParams(PrecomputedText.Params.Builder builder) {
        builder.build();
    }
}
