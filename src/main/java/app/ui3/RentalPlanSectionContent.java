/*
 * Stores the arguments of one TimePlanComponents.TimePlanList call and replays it with the
 * composer given to invoke; invoke's second argument is not read.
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

public final class RentalPlanSectionContent implements Function2 {
    public final Modifier modifier;
    public final int titleRes;
    public final String title;
    public final List items;
    public final boolean isExpanded;
    public final boolean isEnabled;
    public final Function1 onItemClick;
    public final int changedFlags;
    public final int defaultFlags;

    public RentalPlanSectionContent(Modifier modifier, int titleRes, String title, List items, boolean isExpanded, boolean isEnabled, Function1 onItemClick, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.titleRes = titleRes;
        this.title = title;
        this.items = items;
        this.isExpanded = isExpanded;
        this.isEnabled = isEnabled;
        this.onItemClick = onItemClick;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // changedFlags gets its lowest bit set and passes through Updater.changedFlags;
        // defaultFlags is forwarded unchanged, as in the header content but unlike the list
        // content.
        int j = Updater.changedFlags(this.changedFlags | 1);
        int int2 = this.defaultFlags;
        // isExpanded and isEnabled share a type and are passed by position, so swapping them
        // compiles but changes how the list is shown.
        TimePlanComponents.TimePlanList(modifier, titleRes, title, items, isExpanded, isEnabled, onItemClick, composer, j, int2);
        return Unit.INSTANCE;
    }
}
