/*
 * Function object that draws an indicator by passing its stored color, size and stroke width with
 * the Composer to IndicatorComposables.indicator.
 */
package app.ui.components;

import app.compose.Composer;
import app.compose.Updater;
import app.util.IndicatorComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    public final long color;
    public final float sizeDp;
    public final float strokeDp;
    public final int changed;

    /**
     * Arguments arrive as size, stroke, changed, color but are forwarded as color, size, stroke,
     * so both orders must be kept in step when editing.
     */
    public ContentLambda(float sizeDp, float strokeDp, int changed, long color) {
        this.color = color;
        this.sizeDp = sizeDp;
        this.strokeDp = strokeDp;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        IndicatorComposables.indicator(this.color, this.sizeDp, this.strokeDp, composer, Updater.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
