/*
 * Restart callback that Compose runs to redraw one of four composables with the arguments captured
 * when the composable was first called. The kind field, fixed by the constructor used, picks the
 * target: the Modifier constructor takes kind as its last argument (0 or 2 in the branches), the
 * Boolean constructor sets 1, and the String constructor sets 3, which falls to the default
 * branch, TimePlanComponents.InfoSection. The three Object slots are untyped, so each branch casts
 * them back to the types its constructor stored there.
 */
package app.faq;

import compose.ui.Modifier;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.Updater;

import app.core2.ComposableUtils;
import app.core2.TimePlanComponents;

import app.pelvevo.PelveVoComposables;

import app.util.ReviewAndUiHelpers;

import com.lanvoza.model.domain.landalio.VehicleCategory;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeRestartLambda implements Function2 {

    /**
     * Changed mask of the original call for kinds 0 to 2; for InfoSection it is instead that
     * call's leading int argument.
     */
    public final int changed;
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Default mask forwarded unchanged for kinds 0 to 2; for InfoSection it holds the changed
     * mask.
     */
    public final int flags;
    public final int kind;

    /**
     * Captures an InfoSection call: i becomes InfoSection's first argument, i2 its changed mask,
     * and the two strings and the array fill first, second and third in that order.
     */
    public ComposeRestartLambda(int i, String str, String str2, String[] strArr, int i2) {
        this.kind = 3;
        this.changed = i;
        this.first = str;
        this.second = str2;
        this.third = strArr;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // Setting bit 0 of the changed mask forces the restarted call to redraw rather
                // than skip; updateChangedFlags then normalises the mask before it is passed on.
                int updateChangedFlags = Updater.updateChangedFlags(this.changed | 1);
                ReviewAndUiHelpers.HostViewWithCallback((Modifier) this.second, (String) this.first, (Function1) this.third, composer, updateChangedFlags, this.flags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags2 = Updater.updateChangedFlags(this.changed | 1);
                // In this kind first holds the Function0 and second the Boolean, matching how the
                // Boolean constructor fills the slots.
                PelveVoComposables.HelpDialog((Boolean) this.second, (Function1) this.third, (Function0) this.first, composer2, updateChangedFlags2, this.flags);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags3 = Updater.updateChangedFlags(this.changed | 1);
                ComposableUtils.CategoryHeader((Modifier) this.second, (VehicleCategory) this.first, (Function1) this.third, composer3, updateChangedFlags3, this.flags);
                return Unit.INSTANCE;
            default:
                Composer composer4 = (Composer) obj;
                ((Number) obj2).intValue();
                // For InfoSection the changed mask lives in flags, so that is the field marked
                // forced, while changed is passed through as plain data.
                int updateChangedFlags4 = Updater.updateChangedFlags(this.flags | 1);
                TimePlanComponents.InfoSection(this.changed, (String) this.first, (String) this.second, (String[]) this.third, composer4, updateChangedFlags4);
                return Unit.INSTANCE;
        }
    }

    /**
     * The Modifier goes to second and the other value to first, for example a String when kind is
     * 0 or a VehicleCategory when kind is 2.
     */
    public ComposeRestartLambda(Modifier modifier, Object obj, Function1 function1, int i, int i2, int i3) {
        this.kind = i3;
        this.second = modifier;
        this.first = obj;
        this.third = function1;
        this.changed = i;
        this.flags = i2;
    }

    public ComposeRestartLambda(Boolean bool, Function1 function1, Function0 function0, int i, int i2) {
        this.kind = 1;
        this.second = bool;
        this.third = function1;
        this.first = function0;
        this.changed = i;
        this.flags = i2;
    }
}
