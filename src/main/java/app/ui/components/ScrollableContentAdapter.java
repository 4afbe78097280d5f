/*
 * Replays a single ScrollableComposables.ScrollableContent call with the values captured at
 * construction. It acts as a Function2 of composer and Integer, where the Integer is only cast and
 * never read.
 */
package app.ui.components;

import app.compose.Composer;
import app.compose.Updater;
import app.util.ScrollableComposables;

import ui.Modifier;

import graphics.LayoutMeasurer;

import text.style.TextColorStyle;

import material.ScrollState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScrollableContentAdapter implements Function2 {
    public final int $changed;
    public final int $changed1;
    public final Function0 onClick;
    public final LayoutMeasurer shape;
    public final int speed;
    public final TextColorStyle layoutInfo;
    public final String contentDescription;
    public final Modifier modifier;
    public final ScrollState scrollState;

    /**
     * Stores all ten values in parameter order. orientation is assigned here even though its field
     * is declared below, which Java allows for a final field.
     */
    public ScrollableContentAdapter(Modifier modifier, ScrollState scrollState, String contentDescription, TextColorStyle layoutInfo, int speed, long orientation, LayoutMeasurer shape, Function0 onClick, int changed, int changed1) {
        this.modifier = modifier;
        this.scrollState = scrollState;
        this.contentDescription = contentDescription;
        this.layoutInfo = layoutInfo;
        this.speed = speed;
        this.orientation = orientation;
        this.shape = shape;
        this.onClick = onClick;
        this.$changed = changed;
        this.$changed1 = changed1;
    }

    public final long orientation;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object obj) {
        Composer it = (Composer) composer;
        ((Integer) obj).getClass();
        // Only $changed has bit 1 ORed in and goes through updateChangedFlags; $changed1 is
        // forwarded as received, after it.
        ScrollableComposables.ScrollableContent(this.modifier, this.scrollState, this.contentDescription, this.layoutInfo, this.speed, this.orientation, this.shape, this.onClick, it, Updater.updateChangedFlags(this.$changed | 1), this.$changed1);
        return Unit.INSTANCE;
    }
}
