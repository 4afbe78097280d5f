/*
 * Loads a drawable by resource id. It first tries the compat loader, optionally under a supplied
 * theme, and falls back to the platform resources; it also percent-encodes strings for URLs. When
 * a theme is given, the compat load runs in a ThemedContext wrapping context2 with that theme set.
 */
package app.core2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import app.content.CompatResources;
import app.res.ResourcesHelper;
import app.res.ThemedResources;
import app.util.PackageFragments;

import app.view.ThemedContext;

public abstract class DrawableLoader {
    /**
     * Cleared the first time the compat lookup throws NoClassDefFoundError. After that, every call
     * skips straight to the platform fallback.
     */
    public static volatile boolean isAppCompatAvailable = true;

    /**
     * The context argument is only compared with context2 by package name. context2 supplies the
     * resources and the default theme.
     */
    public static Drawable loadThemedDrawable(Context context, Context context2, int i, Resources.Theme theme) {
        try {
            if (isAppCompatAvailable) {
                Context drawableContext;
                if (theme != null) {
                    ThemedContext themedContext = new ThemedContext(context2);
                    drawableContext = themedContext;
                    themedContext.theme = theme;
                } else {
                    drawableContext = context2;
                }
                return PackageFragments.getCompatDrawable(drawableContext, i);
            }
        } catch (NoClassDefFoundError e) {
            // Falls through to the platform path below.
            isAppCompatAvailable = false;
        } catch (IllegalStateException e) {
            // When the two contexts come from different packages, the failure is retried through
            // CompatResources without the theme. From the same package it is rethrown.
            if (!context.getPackageName().equals(context2.getPackageName())) {
                return CompatResources.getDrawable(context2, i);
            }
            throw e;
        } catch (Resources.NotFoundException e) {
        }
        // Reached when the compat path is off, its classes are missing, or the resource was not
        // found. A null theme becomes context2's own theme.
        if (theme == null) {
            theme = context2.getTheme();
        }
        Resources resources = context2.getResources();
        ThreadLocal typedValue = ResourcesHelper.typedValue;
        return ThemedResources.getDrawable(resources, i, theme);
    }

    public static String urlEncode(String str) {
        try {
            // URLEncoder does form encoding, so the replaces turn its output into
            // percent-encoding. For example, "a b(c)" encodes to "a+b%28c%29" and ends as
            // "a%20b(c)".
            return URLEncoder.encode(str, "UTF-8").replace("+", "%20").replace("%21", "!").replace("%27", "'").replace("%28", "(").replace("%29", ")").replace("%7E", "~");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }
}
