/*
 * Captures the fourteen arguments of one TimePlanComponents.ExpandableSection call and replays it
 * with the composer it is invoked with; the second invoke argument is unused.
 */
package app.ui3;

import java.util.List;

import app.compose.Composer;
import app.compose.Updater;

import modifier.Modifier;

import app.core2.TimePlanComponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RentalPlanListContent implements Function2 {
    public final Modifier modifier;
    public final int titleRes;
    public final String title;
    public final String description;
    public final String[] tags;
    public final List plans;
    public final boolean isSelected;
    public final boolean isEnabled;
    public final boolean showDivider;
    public final Function1 onPlanClick;
    public final Function1 onInfoClick;
    public final int changedFlags;
    public final int defaultFlags;
    /**
     * Passed last, after the composer and both flag values, not next to the other content fields.
     */
    public final int scrollOffset;

    public RentalPlanListContent(Modifier modifier, int titleRes, String title, String description, String[] tags, List plans, boolean isSelected, boolean isEnabled, boolean showDivider, Function1 onPlanClick, Function1 onInfoClick, int changedFlags, int defaultFlags, int scrollOffset) {
        this.modifier = modifier;
        this.titleRes = titleRes;
        this.title = title;
        this.description = description;
        this.tags = tags;
        this.plans = plans;
        this.isSelected = isSelected;
        this.isEnabled = isEnabled;
        this.showDivider = showDivider;
        this.onPlanClick = onPlanClick;
        this.onInfoClick = onInfoClick;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
        this.scrollOffset = scrollOffset;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // changedFlags has its lowest bit set before Updater.changedFlags; defaultFlags also goes
        // through Updater.changedFlags but without that bit, and scrollOffset is passed as stored
        // after both.
        int j = Updater.changedFlags(this.changedFlags | 1);
        Modifier modifier2 = modifier;
        String title2 = title;
        Function1 onInfoClick2 = onInfoClick;
        int int2 = scrollOffset;
        // Arguments are positional; isSelected, isEnabled and showDivider share a type, as do the
        // two click callbacks, so a swap among them would still compile.
        TimePlanComponents.ExpandableSection(modifier2, titleRes, title2, description, tags, plans, isSelected, isEnabled, showDivider, onPlanClick, onInfoClick2, composer, j, Updater.changedFlags(defaultFlags), int2);
        return Unit.INSTANCE;
    }
}
