/*
 * Reads styled attributes, preferring a resource reference loaded through the compat helpers and
 * falling back to the TypedArray's own value. The same order serves color state lists, read from a
 * TypedArray or a TypedArrayHolder, and drawables. Dimensions also follow a theme-attribute
 * reference through the context theme. A separate check reports whether the font scale counts as
 * large.
 */
package app.core2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import app.content.PermissionChecker;

import app.data.TypedArrayHolder;

import app.util.PackageFragments;

public abstract class TypedArrayUtils {
    public static ColorStateList resolveColorStateListFromHolder(Context context, TypedArrayHolder typedArrayHolder, int i) {
        TypedArray typedArray = (TypedArray) typedArrayHolder.typedArray;
        if (typedArray.hasValue(i)) {
            // A resource id of 0 means the value is not a reference, so the direct value is read
            // below. The same happens when the compat load returns null.
            int resourceId = typedArray.getResourceId(i, 0);
            if (resourceId != 0) {
                ColorStateList colorStateList = PermissionChecker.getColorStateList(context, resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        return typedArrayHolder.getColorStateList(i);
    }

    public static ColorStateList resolveColorStateList(Context context, TypedArray typedArray, int i) {
        if (typedArray.hasValue(i)) {
            int resourceId = typedArray.getResourceId(i, 0);
            if (resourceId != 0) {
                ColorStateList colorStateList = PermissionChecker.getColorStateList(context, resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        return typedArray.getColorStateList(i);
    }

    public static boolean isLargeFontScale(Context context) {
        // The threshold is inclusive: a font scale of 1.3 counts as large, 1.15 does not.
        return context.getResources().getConfiguration().fontScale >= 1.3f;
    }

    public static int resolveDimensionPixelSize(int i, int i2, Context context, TypedArray typedArray) {
        TypedValue typedValue = new TypedValue();
        // Type 2 is TypedValue.TYPE_ATTRIBUTE, a reference to a theme attribute. A missing value
        // or any other type is read directly, with i2 as the default.
        if (!typedArray.getValue(i, typedValue) || typedValue.type != 2) {
            return typedArray.getDimensionPixelSize(i, i2);
        }
        // data holds the referenced attribute id, which is resolved against the context theme. i2
        // is the default when the theme has no usable value.
        TypedArray typedArrayObtainStyledAttributes = context.getTheme().obtainStyledAttributes(new int[]{typedValue.data});
        int dimensionPixelSize = typedArrayObtainStyledAttributes.getDimensionPixelSize(0, i2);
        // The obtained array is recycled only after the size has been read from it.
        typedArrayObtainStyledAttributes.recycle();
        return dimensionPixelSize;
    }

    public static Drawable resolveDrawable(Context context, TypedArray typedArray, int i) {
        if (typedArray.hasValue(i)) {
            int resourceId = typedArray.getResourceId(i, 0);
            if (resourceId != 0) {
                // The compat loader gets the resource id first; the TypedArray's own drawable is
                // used when there is no id or the loader returns null.
                Drawable compatDrawable = PackageFragments.getCompatDrawable(context, resourceId);
                if (compatDrawable != null) {
                    return compatDrawable;
                }
            }
        }
        return typedArray.getDrawable(i);
    }
}
