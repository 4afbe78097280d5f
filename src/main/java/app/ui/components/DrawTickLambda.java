/*
 * Draw callback that strokes a tick centered horizontally and 20 dp wide, whose tip position
 * follows a clamped fraction.
 */
package app.ui.components;

import android.graphics.PointF;

import app.core2.Offsets;
import draw.StringUtils;
import drawing.DrawScope;
import geometry.DensityUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

public final class DrawTickLambda implements Function1 {
    public final long color;
    public final float strokeWidthDp;
    public final float fraction;

    public DrawTickLambda(float strokeWidthDp, float fraction, long color) {
        this.color = color;
        this.strokeWidthDp = strokeWidthDp;
        this.fraction = fraction;
    }

    // Draws two lines meeting at a tip whose height follows the fraction.
    @Override
    public final Object invoke(Object obj) {
        DrawScope drawWithContent = (DrawScope) obj;
        float strokeWidth = drawWithContent.toPx(this.strokeWidthDp);
        // Clamping keeps the tip between 0 and twice tickHeight, whatever fraction the caller
        // passes.
        float progress = RangesKt.coerceIn(this.fraction, 0.0f, 1.0f);
        float tickWidth = drawWithContent.toPx(20);
        float tickHeight = drawWithContent.toPx(10);
        float two = 2;
        // Tip y is tickHeight * 2 * progress while both arm ends sit at tickHeight. Progress 0
        // puts the tip above the ends, 0.5 makes all three points level for a straight 20 dp line,
        // and 1 puts the tip below them.
        PointF tip = new PointF(DensityUtils.getWidth(drawWithContent.getSize()) / two, tickHeight * two * progress);
        float halfTickWidth = tickWidth / two;
        PointF left = new PointF((DensityUtils.getWidth(drawWithContent.getSize()) / two) - halfTickWidth, tickHeight);
        PointF right = new PointF((DensityUtils.getWidth(drawWithContent.getSize()) / two) + halfTickWidth, tickHeight);
        long color = this.color;
        StringUtils.drawLine(drawWithContent, color, Offsets.pack(tip.x, tip.y), Offsets.pack(left.x, left.y), strokeWidth, 1, 480);
        StringUtils.drawLine(drawWithContent, color, Offsets.pack(tip.x, tip.y), Offsets.pack(right.x, right.y), strokeWidth, 1, 480);
        return Unit.INSTANCE;
    }
}
