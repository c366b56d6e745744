/*
 * A partial-image listener that returns false for every decode error, so ImageDecoder throws
 * instead of keeping partial output.
 */
package app.compat;

import android.graphics.ImageDecoder;

public final class PartialImageListener implements ImageDecoder.OnPartialImageListener {
    public final boolean onPartialImage(ImageDecoder.DecodeException decodeException) {
        return false;
    }
}
