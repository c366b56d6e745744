/*
 * A header callback for ImageDecoder that turns Glide decode options into decoder settings. The
 * constructor reads the options once; onHeaderDecoded then runs when the image size and colour
 * space become known. It picks the hardware or software allocator through the shared
 * HardwareConfigState and uses the low-RAM policy for RGB_565 requests. It installs a listener
 * that aborts on partial images, scales the source size by the DownsampleStrategy factor to set a
 * target size, and chooses a target colour space that depends on the option and the SDK level.
 */
package app.compat;

import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.util.Log;
import android.util.Size;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.PreferredColorSpace;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.bitmap.HardwareConfigState;

public final class ImageHeaderListener implements ImageDecoder.OnHeaderDecodedListener {
    public final boolean allowHardware;
    public final PreferredColorSpace colorSpace;
    /**
     * The process-wide HardwareConfigState decides whether hardware bitmaps may be used for a
     * given request.
     */
    public final HardwareConfigState platformConfig = HardwareConfigState.getInstance();
    public final int requestedHeight;
    public final int requestedWidth;
    public final DecodeFormat preferredConfig;
    public final DownsampleStrategy sizeStrategy;

    public ImageHeaderListener(int requestedWidth, int requestedHeight, Options options) {
        this.requestedWidth = requestedWidth;
        this.requestedHeight = requestedHeight;
        this.preferredConfig = options.get(Downsampler.DECODE_FORMAT);
        this.sizeStrategy = options.get(DownsampleStrategy.OPTION);
        Option<Boolean> allowHardwareOption = Downsampler.ALLOW_HARDWARE_CONFIG;
        // A missing option counts as false, so hardware bitmaps stay off unless the option is set
        // to true.
        this.allowHardware = options.get(allowHardwareOption) != null && options.get(allowHardwareOption).booleanValue();
        this.colorSpace = options.get(Downsampler.PREFERRED_COLOR_SPACE);
    }

    public final void onHeaderDecoded(ImageDecoder imageDecoder, ImageDecoder.ImageInfo imageInfo, ImageDecoder.Source source) {
        int targetWidth;
        int targetHeight;
        // The hardware allocator is used only when the shared config allows it for the requested
        // size and the option; every other case gets the software allocator.
        if (this.platformConfig.isHardwareConfigAllowed(this.requestedWidth, this.requestedHeight, this.allowHardware, false)) {
            DecoderCompat.setHardwareAllocator(imageDecoder);
        } else {
            TextCompat.setSoftwareAllocator(imageDecoder);
        }
        // Only PREFER_RGB_565 changes the memory policy; other formats keep the decoder's default.
        if (this.preferredConfig == DecodeFormat.PREFER_RGB_565) {
            PolicyCompat.useLowMemoryPolicy(imageDecoder);
        }
        // The listener returns false, so a partial-image error aborts the decode instead of
        // returning a partly filled image.
        imageDecoder.setOnPartialImageListener(new PartialImageListener());
        Size size = imageInfo.getSize();
        int requestedWidth = this.requestedWidth;
        // Integer.MIN_VALUE means no size was requested in that dimension, so the source's own
        // width becomes the target.
        if (requestedWidth == Integer.MIN_VALUE) {
            targetWidth = size.getWidth();
        } else {
            targetWidth = requestedWidth;
        }
        int requestedHeight = this.requestedHeight;
        if (requestedHeight == Integer.MIN_VALUE) {
            targetHeight = size.getHeight();
        } else {
            targetHeight = requestedHeight;
        }
        // The strategy compares source and target sizes to produce one factor for both axes; for
        // example, a factor of 0.25 on a 4000x3000 source gives 1000x750 after rounding.
        float scaleFactor = this.sizeStrategy.getScaleFactor(size.getWidth(), size.getHeight(), targetWidth, targetHeight);
        int scaledWidth = Math.round(((float) size.getWidth()) * scaleFactor);
        int scaledHeight = Math.round(((float) size.getHeight()) * scaleFactor);
        if (Log.isLoggable("ImageDecoder", Log.VERBOSE)) {
            size.getWidth();
            size.getHeight();
        }
        imageDecoder.setTargetSize(scaledWidth, scaledHeight);
        PreferredColorSpace colorSpaceOption = this.colorSpace;
        // A null option leaves the decoder's colour space untouched.
        if (colorSpaceOption != null) {
            int sdkInt = Build.VERSION.SDK_INT;
            // On P and later, Display P3 is chosen only when it was requested and the image
            // reports a wide-gamut colour space; every other case gets sRGB.
            if (sdkInt >= Build.VERSION_CODES.P) {
                PreferredColorSpace displayP3 = PreferredColorSpace.DISPLAY_P3;
                if (colorSpaceOption == displayP3 && imageInfo.getColorSpace() != null && imageInfo.getColorSpace().isWideGamut()) {
                    imageDecoder.setTargetColorSpace(ColorSpace.get(ColorSpace.Named.DISPLAY_P3));
                    return;
                } else {
                    imageDecoder.setTargetColorSpace(ColorSpace.get(ColorSpace.Named.SRGB));
                    return;
                }
            }
            // This is reached only below P, because both P branches return; O through O_MR1 get
            // sRGB, and older levels set nothing.
            if (sdkInt >= Build.VERSION_CODES.O) {
                imageDecoder.setTargetColorSpace(ColorSpace.get(ColorSpace.Named.SRGB));
            }
        }
    }
}
