/*
 * Builds alert dialogs whose window background is a Material shape drawable surrounded by
 * theme-defined insets. The constructor resolves a themed context, reads four inset dimensions and
 * a surface color, and on API 28 and later copies the platform dialog corner radius onto all four
 * corners, keeping the results in the insets and background fields. create then builds the dialog,
 * matches the drawable's elevation to the decor view, wraps the drawable in an InsetDrawable with
 * those insets, and attaches a touch listener that receives the dialog and the same rectangle.
 */
package ui.dialog;

import alertdialog.AlertDialog;
import alertdialog.AlertParams;

import app.bootstrap.AbsoluteCornerSize;
import app.bootstrap.MaterialShapeDrawable;
import app.bootstrap.ShapeAppearanceBuilder;

import app.core2.ThemeAttributes;

import colors.ColorResolver;

import contextwrapper.ThemedContext;

import dialogbuilder.CacheConfig;

import resources.styleable.StyleableIds;

import themecheck.MaterialThemeOverlay;

import themeoverlay.ThemeOverlayResolver;

import viewsupport.ViewCompat;
import viewsupport.ViewTagStore;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;

import java.util.WeakHashMap;

public final class InsetDialogBuilder
extends CacheConfig {
    public final MaterialShapeDrawable background;
    public final Rect insets;

    public InsetDialogBuilder(Context context) {
        // Both helpers resolve the same theme attribute on the caller's context, so the themed
        // context and the theme id passed to super agree.
        super(InsetDialogBuilder.createThemedContext(context), InsetDialogBuilder.resolveDialogTheme(context));
        Context context2 = ((AlertParams)this.params).context;
        Resources.Theme theme = context2.getTheme();
        int[] attrs = StyleableIds.dialogInsetAttrs;
        int[] textAppearanceAttrs = new int[0];
        MaterialThemeOverlay.checkTheme(context2, null, 2130968622, 2132017466);
        MaterialThemeOverlay.checkAttributes(context2, null, attrs, 2130968622, 2132017466, textAppearanceAttrs);
        TypedArray typedArray = context2.obtainStyledAttributes(null, attrs, 2130968622, 2132017466);
        // Style indices 2, 3, 1 and 0 feed left, top, right and bottom of the inset rectangle;
        // each falls back to a dimension resource when the style leaves it unset.
        int n2 = typedArray.getDimensionPixelSize(2, context2.getResources().getDimensionPixelSize(2131165805));
        int n3 = typedArray.getDimensionPixelSize(3, context2.getResources().getDimensionPixelSize(2131165806));
        int n4 = typedArray.getDimensionPixelSize(1, context2.getResources().getDimensionPixelSize(2131165804));
        int n5 = typedArray.getDimensionPixelSize(0, context2.getResources().getDimensionPixelSize(2131165803));
        // Recycled once all four reads are done; the array must not be read after this.
        typedArray.recycle();
        // Left and right insets swap places in right-to-left layouts.
        boolean rtl = context2.getResources().getConfiguration().getLayoutDirection() == 1;
        // E.g. with n2 at 24 px and n4 at 16 px, left-to-right gives left 24 and right 16, and
        // right-to-left gives left 16 and right 24.
        this.insets = new Rect(rtl ? n4 : n2, n3, rtl ? n2 : n4, n5);
        TypedValue surfaceValue = ThemeAttributes.requireThemeAttribute(context2, InsetDialogBuilder.class.getCanonicalName(), 2130968953);
        int resourceId = surfaceValue.resourceId;
        // A theme reference is resolved through ColorResolver, while a literal color is taken
        // directly from data.
        int color = resourceId != 0 ? ColorResolver.getColor(context2, resourceId) : surfaceValue.data;
        MaterialShapeDrawable drawable = new MaterialShapeDrawable(context2, null, 2130968622, 2132017466);
        drawable.initElevationOverlay(context2);
        drawable.setFillColor(ColorStateList.valueOf(color));
        if (Build.VERSION.SDK_INT >= 28) {
            TypedValue cornerValue = new TypedValue();
            theme.resolveAttribute(android.R.attr.dialogCornerRadius, cornerValue, true);
            float f = cornerValue.getDimension(((AlertParams)this.params).context.getResources().getDisplayMetrics());
            // Applied only when the attribute is a dimension (TypedValue.TYPE_DIMENSION is 5) of
            // non-negative size; otherwise, and below API 28, the drawable keeps its default
            // corners.
            if (cornerValue.type == 5 && f >= 0.0f) {
                ShapeAppearanceBuilder builder = drawable.drawableState.shapeAppearanceModel.toBuilder();
                builder.topLeftCorner = new AbsoluteCornerSize(f);
                builder.topRightCorner = new AbsoluteCornerSize(f);
                builder.bottomRightCorner = new AbsoluteCornerSize(f);
                builder.bottomLeftCorner = new AbsoluteCornerSize(f);
                drawable.setShapeAppearanceModel(builder.build());
            }
        }
        this.background = drawable;
    }

    private static Context createThemedContext(Context context) {
        TypedValue typedValue = ThemeAttributes.resolveThemeAttribute(context, 2130969491);
        // A missing attribute yields 0, and then the overlay-wrapped context is returned without
        // an extra ThemedContext layer.
        int n = typedValue == null ? 0 : typedValue.data;
        Context context2 = ThemeOverlayResolver.wrap(context, null, 2130968622, 2132017466);
        if (n != 0) {
            return new ThemedContext(context2, n);
        }
        return context2;
    }

    private static int resolveDialogTheme(Context context) {
        TypedValue typedValue = ThemeAttributes.resolveThemeAttribute(context, 2130969491);
        return typedValue == null ? 0 : typedValue.data;
    }

    @Override
    public final AlertDialog create() {
        AlertDialog alertDialog = super.create();
        Window window = alertDialog.getWindow();
        View decorView = window.getDecorView();
        MaterialShapeDrawable drawable = this.background;
        if (drawable instanceof MaterialShapeDrawable) {
            WeakHashMap tags = ViewTagStore.viewTags;
            // The drawable's elevation is set to the decor view's current elevation before the
            // drawable becomes the window background.
            drawable.setElevation(ViewCompat.getElevation(decorView));
        }
        Rect rect = this.insets;
        // The insets leave a transparent margin between the window edges and the painted
        // background.
        window.setBackgroundDrawable(new InsetDrawable(drawable, rect.left, rect.top, rect.right, rect.bottom));
        decorView.setOnTouchListener(new ParcelableCreator(alertDialog, rect));
        return alertDialog;
    }

    public final void setMessageResource(int resId) {
        AlertParams alertParams = (AlertParams)this.params;
        // Text is loaded through the params' context when this setter runs, not when the dialog is
        // created.
        alertParams.message = alertParams.context.getText(resId);
    }

    public final void setNegativeButtonAction(int resId, DialogInterface.OnClickListener onClickListener) {
        super.setNegativeButton(resId, onClickListener);
    }

    public final void setPositiveButtonAction(int resId, DialogInterface.OnClickListener onClickListener) {
        super.setPositiveButton(resId, onClickListener);
    }

    public final void setTitleResource(int resId) {
        AlertParams alertParams = (AlertParams)this.params;
        alertParams.title = alertParams.context.getText(resId);
    }
}
