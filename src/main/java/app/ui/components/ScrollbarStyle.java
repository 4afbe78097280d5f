/*
 * Value type describing a scrollbar's minimal height, thickness, shape and color, with equality,
 * hashing and text all built from these four fields.
 */
package app.ui.components;

import app.compose.StringFormatter;

import strings.StringUtils;

import unit.DpUtils;

import graphics.ColorHolder;

import shape.ShapeSpec;

public final class ScrollbarStyle {
    public final float minimalHeight;
    public final ShapeSpec shape;
    public final float thickness;
    public final long color;

    /**
     * Parameters come in the order minimalHeight, thickness, shape, color, which differs from the
     * field declaration order.
     */
    public ScrollbarStyle(float minimalHeight, float thickness, ShapeSpec shape, long color) {
        this.minimalHeight = minimalHeight;
        this.thickness = thickness;
        this.shape = shape;
        this.color = color;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ScrollbarStyle)) {
            return false;
        }
        ScrollbarStyle style = (ScrollbarStyle) other;
        // Dimensions and color are compared through DpUtils and ColorHolder rather than with ==.
        // shape must be non-null, because its equals and hashCode are called directly.
        if (!DpUtils.equalsValue(this.minimalHeight, style.minimalHeight)) {
            return false;
        }
        if (!DpUtils.equalsValue(this.thickness, style.thickness)) {
            return false;
        }
        if (!this.shape.equals(style.shape)) {
            return false;
        }
        if (!ColorHolder.colorEquals(this.color, style.color)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the fields in a fixed order with factor 31: minimal height, thickness, shape,
        // then color.
        int result = StringUtils.combineHash(Float.floatToIntBits(this.minimalHeight) * 31, this.thickness, 31);
        int result2 = (this.shape.hashCode() + result) * 31;
        return ColorHolder.colorHash(this.color) + result2;
    }

    @Override
    public final String toString() {
        // Formats the text as ScrollbarStyle(minimalHeight=..., thickness=..., shape=...,
        // color=...), using the DpUtils and ColorHolder text forms.
        String value = DpUtils.valueToString(this.minimalHeight);
        String value2 = DpUtils.valueToString(this.thickness);
        String colorString = ColorHolder.colorString(this.color);
        return StringFormatter.builderOf("ScrollbarStyle(minimalHeight=", value, ", thickness=", value2, ", shape=").append(this.shape).append(", color=")
                .append(colorString).append(")").toString();
    }
}
