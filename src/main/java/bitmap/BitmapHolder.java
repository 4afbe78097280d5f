/*
 * Holds a non-null bitmap, with its width and height read once at construction and the format set
 * to -1.
 */
package bitmap;

import com.google.android.gms.common.internal.Preconditions;

import android.graphics.Bitmap;

public final class BitmapHolder {
    /**
     * Volatile and not final, so a replacement is seen across threads, but width and height keep
     * the first bitmap's size.
     */
    public volatile Bitmap bitmap;

    public final int width;

    public final int height;

    public final int format;

    public BitmapHolder(Bitmap bitmap) {
        // Preconditions.checkNotNull throws on null before any field is set.
        Preconditions.checkNotNull(bitmap);
        this.bitmap = bitmap;
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
        this.format = -1;
    }
}
