/*
 * Static wrappers for a window's display-cutout mode, the ImageDecoder low-RAM memory policy, and
 * building PrecomputedText params.
 */
package app.compat;

import android.graphics.ImageDecoder;
import android.text.PrecomputedText;
import android.view.WindowManager;

public final class PolicyCompat {
    public static void setShortEdgesCutoutMode(WindowManager.LayoutParams layoutParams) {
        // Short-edges mode lets the window lay out into cutout areas on the screen's short edges.
        layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }

    public static void setCutoutMode(WindowManager.LayoutParams layoutParams, int mode) {
        // The mode is stored exactly as given, with no range check.
        layoutParams.layoutInDisplayCutoutMode = mode;
    }

    public static void useLowMemoryPolicy(ImageDecoder imageDecoder) {
        // The low-RAM policy may decode to RGB_565.
        imageDecoder.setMemorySizePolicy(ImageDecoder.MEMORY_POLICY_LOW_RAM);
    }

    public static void buildParams(PrecomputedText.Params.Builder builder) {
        builder.build();
    }
}
