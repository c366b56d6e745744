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

/**
 * Applies Glide decode options to a platform ImageDecoder once the image header is known.
 */
public final class ImageHeaderListener implements ImageDecoder.OnHeaderDecodedListener {
    public final boolean allowHardware;
    public final PreferredColorSpace colorSpace;
    public final HardwareConfigState platformConfig = HardwareConfigState.getInstance();
    public final int requestedHeight;
    public final int requestedWidth;
    public final DecodeFormat preferredConfig;
    public final DownsampleStrategy sizeStrategy;

    public ImageHeaderListener(int i, int i2, Options options) {
        this.requestedWidth = i;
        this.requestedHeight = i2;
        this.preferredConfig = options.get(Downsampler.DECODE_FORMAT);
        this.sizeStrategy = options.get(DownsampleStrategy.OPTION);
        Option<Boolean> option = Downsampler.ALLOW_HARDWARE_CONFIG;
        // A missing hardware option counts as false.
        this.allowHardware = options.get(option) != null && options.get(option).booleanValue();
        this.colorSpace = options.get(Downsampler.PREFERRED_COLOR_SPACE);
    }

    public final void onHeaderDecoded(ImageDecoder imageDecoder, ImageDecoder.ImageInfo imageInfo, ImageDecoder.Source source) {
        int i;
        int i2;
        // Hardware bitmaps are used only when Glide's state allows them for this size; otherwise
        // software allocation keeps pixels accessible.
        if (this.platformConfig.isHardwareConfigAllowed(this.requestedWidth, this.requestedHeight, this.allowHardware, false)) {
            DecoderCompat.setHardwareAllocator(imageDecoder);
        } else {
            TextCompat.setSoftwareAllocator(imageDecoder);
        }
        if (this.preferredConfig == DecodeFormat.PREFER_RGB_565) {
            PolicyCompat.useLowMemoryPolicy(imageDecoder);
        }
        imageDecoder.setOnPartialImageListener(new PartialImageListener());
        Size size = imageInfo.getSize();
        int i3 = this.requestedWidth;
        // Integer.MIN_VALUE is Glide's "original size" marker, so the image's own dimension
        // replaces it.
        if (i3 == Integer.MIN_VALUE) {
            i = size.getWidth();
        } else {
            i = i3;
        }
        int i4 = this.requestedHeight;
        if (i4 == Integer.MIN_VALUE) {
            i2 = size.getHeight();
        } else {
            i2 = i4;
        }
        float b = this.sizeStrategy.getScaleFactor(size.getWidth(), size.getHeight(), i, i2);
        // Example: a 4000x3000 source with factor 0.25 targets 1000x750.
        int round = Math.round(((float) size.getWidth()) * b);
        int round2 = Math.round(((float) size.getHeight()) * b);
        if (Log.isLoggable("ImageDecoder", 2)) {
            size.getWidth();
            size.getHeight();
        }
        imageDecoder.setTargetSize(round, round2);
        PreferredColorSpace colorSpaceOption = this.colorSpace;
        if (colorSpaceOption != null) {
            int i5 = Build.VERSION.SDK_INT;
            // From API 28 onward, P3 is used only when requested and the source really is wide
            // gamut; everything else is forced to sRGB.
            if (i5 >= 28) {
                PreferredColorSpace colorSpaceOption2 = PreferredColorSpace.DISPLAY_P3;
                if (colorSpaceOption == colorSpaceOption2 && imageInfo.getColorSpace() != null && imageInfo.getColorSpace().isWideGamut()) {
                    imageDecoder.setTargetColorSpace(ColorSpace.get(ColorSpace.Named.DISPLAY_P3));
                    return;
                } else {
                    imageDecoder.setTargetColorSpace(ColorSpace.get(ColorSpace.Named.SRGB));
                    return;
                }
            }
            // API 26–27 always get sRGB, because P3 is not honoured there.
            if (i5 >= 26) {
                imageDecoder.setTargetColorSpace(ColorSpace.get(ColorSpace.Named.SRGB));
            }
        }
    }
}
