/*
 * Captures the arguments of one TimePlanComponents.IconLabelRow call and replays it when invoked
 * with a composer; the second argument of invoke is unused.
 */
package app.ui3;

import app.compose.Composer;
import app.compose.Updater;

import app.core2.TimePlanComponents;

import modifier.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RentalPlanHeaderContent implements Function2 {
    public final Modifier modifier;
    public final int iconRes;
    public final String title;
    public final String subtitle;
    public final float elevation;
    public final int changedFlags;
    public final int defaultFlags;

    public RentalPlanHeaderContent(Modifier modifier, int iconRes, String title, String subtitle, float elevation, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.iconRes = iconRes;
        this.title = title;
        this.subtitle = subtitle;
        this.elevation = elevation;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // Only changedFlags goes through Updater.changedFlags, after its lowest bit is set;
        // defaultFlags is passed as stored.
        int j = Updater.changedFlags(this.changedFlags | 1);
        Modifier modifier2 = this.modifier;
        String subtitle2 = this.subtitle;
        float elevation2 = this.elevation;
        int int2 = this.defaultFlags;
        // Arguments are positional and must match IconLabelRow's order: modifier, icon, title,
        // subtitle, elevation, then composer and the two flag values.
        TimePlanComponents.IconLabelRow(modifier2, iconRes, title, subtitle2, elevation2, composer, j, int2);
        return Unit.INSTANCE;
    }
}
