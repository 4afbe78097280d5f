/*
 * Immutable pair of a BitmapDrawable and a fromMemory flag, whose equals and hashCode cover both
 * fields.
 */
package app.cache2;

import android.graphics.drawable.BitmapDrawable;

public final class DrawableResult {
    public final BitmapDrawable drawable;
    public final boolean fromMemory;

    public DrawableResult(BitmapDrawable bitmapDrawable, boolean fromMemory) {
        this.drawable = bitmapDrawable;
        this.fromMemory = fromMemory;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof DrawableResult) {
            DrawableResult drawableResult = (DrawableResult) obj;
            return this.drawable.equals(drawableResult.drawable) && this.fromMemory == drawableResult.fromMemory;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Computed as the drawable's hash times 31 plus the Boolean hash (1231 for true, 1237 for
        // false). drawable must be non-null or both this and equals throw.
        return Boolean.hashCode(this.fromMemory) + (this.drawable.hashCode() * 31);
    }
}
