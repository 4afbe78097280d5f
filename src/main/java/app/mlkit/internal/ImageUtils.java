/*
 * Holds a shared logger and one eagerly created instance, and declares no methods.
 */
package app.mlkit.internal;

import app.data.MultiRoleHolder;

public final class ImageUtils {
    public static final MultiRoleHolder logger = new MultiRoleHolder("MLKitImageUtils", "");
    public static final ImageUtils instance = new ImageUtils();
}
