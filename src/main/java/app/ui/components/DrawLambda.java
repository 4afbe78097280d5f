/*
 * Draw callback that strokes a circle in the stored color. It passes the stored stroke width to
 * StringUtils.drawCircle without any toPx conversion.
 */
package app.ui.components;

import draw.StringUtils;
import drawing.DrawScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DrawLambda implements Function1 {
    public final long color;
    public final float strokeWidth;

    public DrawLambda(float strokeWidth, long color) {
        this.color = color;
        this.strokeWidth = strokeWidth;
    }

    @Override
    public final Object invoke(Object obj) {
        DrawScope drawWithContent = (DrawScope) obj;
        float f = this.strokeWidth;
        StringUtils.drawCircle(drawWithContent, this.color, 0.0F, 0L, f, 118);
        return Unit.INSTANCE;
    }
}
