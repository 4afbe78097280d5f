/*
 * Bitmap and proxy helpers: allocationSize gives a bitmap's byte size, estimating it from the
 * config when the platform call fails, isHardwareConfig tests for the hardware config only where
 * that config exists, and createProxy wraps a handler in a dynamic proxy.
 */
package app.bitmap;

import android.graphics.Bitmap;
import android.os.Build;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public abstract class BitmapUtils {
    /**
     * A null handler yields null; otherwise the proxy implements paramClass alone, which must be
     * an interface, and is defined through this class's loader.
     */
    public static <T> T createProxy(Class<T> paramClass, InvocationHandler paramInvocationHandler) {
        return (paramInvocationHandler == null) ? (T)null : paramClass.cast(Proxy.newProxyInstance(BitmapUtils.class.getClassLoader(), new Class[] { paramClass }, paramInvocationHandler));
    }

    public static final int allocationSize(Bitmap paramBitmap) {
        if (paramBitmap.isRecycled()) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Cannot obtain size for recycled bitmap: ");
            stringBuilder.append(paramBitmap);
            stringBuilder.append(" [");
            stringBuilder.append(paramBitmap.getWidth());
            stringBuilder.append(" x ");
            stringBuilder.append(paramBitmap.getHeight());
            stringBuilder.append("] + ");
            stringBuilder.append(paramBitmap.getConfig());
            throw new IllegalStateException(stringBuilder.toString().toString());
        }
        int allocationByteCount;
        try {
            allocationByteCount = paramBitmap.getAllocationByteCount();
        } catch (Exception exception) {
            // Estimate from the pixel count and the bytes per pixel of the config.
            int width = paramBitmap.getWidth();
            int pixelCount = paramBitmap.getHeight() * width;
            Bitmap.Config config = paramBitmap.getConfig();
            // Bytes per pixel are 1 for ALPHA_8, 2 for RGB_565 or ARGB_4444, 8 for RGBA_F16 from
            // API 26, and 4 otherwise, so a 100 x 50 RGB_565 bitmap gives 5000 x 2 = 10000.
            allocationByteCount = (config == Bitmap.Config.ALPHA_8 ? 1
                    : config == Bitmap.Config.RGB_565 || config == Bitmap.Config.ARGB_4444 ? 2
                    : Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && config == Bitmap.Config.RGBA_F16 ? 8 : 4) * pixelCount;
        }
        return allocationByteCount;
    }

    public static final boolean isHardwareConfig(Bitmap.Config paramConfig) {
        boolean bool;
        // The SDK test short-circuits, so HARDWARE is read only from API 26 on; earlier releases
        // give false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && paramConfig == Bitmap.Config.HARDWARE) {
            bool = true;
        } else {
            bool = false;
        }
        return bool;
    }
}
