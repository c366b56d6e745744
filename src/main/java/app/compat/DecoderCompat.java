/*
 * Static wrappers over newer platform calls: they choose the hardware allocator for an
 * ImageDecoder, read a display cutout's bottom safe inset, and cast an object to an ImageDecoder
 * source.
 */
package app.compat;

import android.graphics.ImageDecoder;
import android.view.DisplayCutout;

public final class DecoderCompat {
    public static void setHardwareAllocator(ImageDecoder imageDecoder) {
        imageDecoder.setAllocator(ImageDecoder.ALLOCATOR_HARDWARE);
    }

    public static void readSafeInsetBottom(DisplayCutout displayCutout) {
        displayCutout.getSafeInsetBottom();
    }

    public static void castToSource(Object obj) {
        ImageDecoder.Source source = (ImageDecoder.Source) obj;
    }
}
