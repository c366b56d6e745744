package app.compat;

import android.graphics.ImageDecoder;
import android.text.PrecomputedText;
import android.text.TextPaint;

public final class TextCompat {
    public static void setSoftwareAllocator(ImageDecoder imageDecoder) {
        // Allocator 1 is ALLOCATOR_SOFTWARE.
        imageDecoder.setAllocator(1);
    }

    public static PrecomputedText.Params.Builder newParamsBuilder(TextPaint textPaint) {
        return new PrecomputedText.Params.Builder(textPaint);
    }
}
