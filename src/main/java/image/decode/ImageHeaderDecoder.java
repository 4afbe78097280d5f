/*
 * Header listener for Android's ImageDecoder that applies Glide decode options to a decode. The
 * constructor captures the requested size plus format, downsample strategy, hardware flag and
 * color space from Options. Once the header is known, onHeaderDecoded sets hardware allocation, an
 * optional RGB 565 preference and a partial-image listener. It then sets a target size scaled by
 * the strategy's factor and, when one was requested, a color space.
 */
package image.decode;

import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.util.Log;
import android.util.Size;

import app.graphics.DecoderCompat;

import app.image.options.DecodeFormat;
import app.image.options.Option;
import app.image.options.Options;
import com.bumptech.glide.load.PreferredColorSpace;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.bitmap.HardwareConfigState;

public final class ImageHeaderDecoder implements ImageDecoder.OnHeaderDecodedListener {
    public final boolean allowHardware;
    public final PreferredColorSpace colorSpace;
    public final HardwareConfigState decoderSettings;
    public final DecodeFormat preferredConfig;
    public final int requestedHeight;
    public final int requestedWidth;
    public final DownsampleStrategy resizeStrategy;

    public ImageHeaderDecoder(int i, int i2, Options options) {
        this.decoderSettings = HardwareConfigState.getInstance();
        this.requestedWidth = i;
        this.requestedHeight = i2;
        this.preferredConfig = (DecodeFormat) options.get(Downsampler.DECODE_FORMAT);
        this.resizeStrategy = (DownsampleStrategy) options.get(DownsampleStrategy.OPTION);
        Option option = Downsampler.ALLOW_HARDWARE_CONFIG;
        // A missing option counts as false, so hardware bitmaps need an explicit true.
        this.allowHardware = options.get(option) != null && ((Boolean) options.get(option)).booleanValue();
        this.colorSpace = (PreferredColorSpace) options.get(Downsampler.PREFERRED_COLOR_SPACE);
    }

    public final void onHeaderDecoded(ImageDecoder imageDecoder, ImageDecoder.ImageInfo imageInfo, ImageDecoder.Source source) {
        if (this.decoderSettings.isHardwareConfigAllowed(this.requestedWidth, this.requestedHeight, this.allowHardware, false)) {
            DecoderCompat.allowHardware(imageDecoder);
        } else {
            DecoderCompat.disallowHardware(imageDecoder);
        }
        DecodeFormat decodeFormat = this.preferredConfig;
        // Only PREFER_RGB_565 changes the decoder; any other format leaves its default config.
        if (decodeFormat == DecodeFormat.PREFER_RGB_565) {
            DecoderCompat.preferRgb565(imageDecoder);
        }
        imageDecoder.setOnPartialImageListener(new ParcelableCreator());
        Size size = imageInfo.getSize();
        int i = this.requestedWidth;
        // Integer.MIN_VALUE for a dimension means the source's own size is used. For example, a
        // request of 200 by MIN_VALUE on a 1000x500 image is scaled against 200x500.
        if (i == Integer.MIN_VALUE) {
            i = size.getWidth();
        }
        int i2 = this.requestedHeight;
        if (i2 == Integer.MIN_VALUE) {
            i2 = size.getHeight();
        }
        // One factor scales both sides, so the aspect ratio is kept; for example, a factor of 0.2
        // on 1000x500 gives a target of 200x100.
        float b = this.resizeStrategy.getScaleFactor(size.getWidth(), size.getHeight(), i, i2);
        int round = Math.round(((float) size.getWidth()) * b);
        int round2 = Math.round(b * ((float) size.getHeight()));
        if (Log.isLoggable("ImageDecoder", 2)) {
            size.getWidth();
            size.getHeight();
        }
        imageDecoder.setTargetSize(round, round2);
        PreferredColorSpace colorSpace2 = this.colorSpace;
        // With no preferred color space, the decoder's own choice stands.
        if (colorSpace2 != null) {
            if (Build.VERSION.SDK_INT >= 28) {
                // Display P3 is chosen only when it is preferred and the source reports a
                // wide-gamut color space. Every other case, including a null source color space,
                // gets sRGB.
                imageDecoder.setTargetColorSpace(ColorSpace.get((colorSpace2 != PreferredColorSpace.DISPLAY_P3 || imageInfo.getColorSpace() == null || !imageInfo.getColorSpace().isWideGamut()) ? ColorSpace.Named.SRGB : ColorSpace.Named.DISPLAY_P3));
            } else if (Build.VERSION.SDK_INT >= 26) {
                imageDecoder.setTargetColorSpace(ColorSpace.get(ColorSpace.Named.SRGB));
            }
        }
    }
}
