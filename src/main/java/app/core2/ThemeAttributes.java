/*
 * Resolves a context's theme attributes into TypedValues, offering a boolean reader and a variant
 * that throws when the attribute is unset.
 */
package app.core2;

import android.content.Context;
import android.util.TypedValue;

public abstract class ThemeAttributes {
    /**
     * References are followed (resolveRefs true) into a fresh TypedValue. The result is null when
     * the theme does not define the attribute.
     */
    public static TypedValue resolveThemeAttribute(Context context, int i) {
        TypedValue typedValue = new TypedValue();
        return context.getTheme().resolveAttribute(i, typedValue, true) ? typedValue : null;
    }

    public static boolean resolveBooleanAttribute(Context context, int i, boolean z) {
        TypedValue typedValuResolveThemeAttribute = resolveThemeAttribute(context, i);
        // Type 18 is TypedValue.TYPE_INT_BOOLEAN. An unset attribute or any other type returns the
        // default z; otherwise nonzero data means true.
        return (typedValuResolveThemeAttribute == null || typedValuResolveThemeAttribute.type != 18) ? z : typedValuResolveThemeAttribute.data != 0;
    }

    public static TypedValue requireThemeAttribute(Context context, String str, int i) {
        TypedValue typedValueResolveThemeAttribute = resolveThemeAttribute(context, i);
        if (typedValueResolveThemeAttribute != null) {
            return typedValueResolveThemeAttribute;
        }
        // The message names the caller-supplied str and the attribute's resource name.
        throw new IllegalArgumentException(String.format("%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).", str, context.getResources().getResourceName(i)));
    }
}
