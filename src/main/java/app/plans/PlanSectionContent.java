/*
 * Re-invokable Compose content that draws one of three VipComposablesKt items again with the same
 * arguments. Kind 0 calls InfoBanner, kind 1 calls InfoCard, and any other kind calls InfoRow.
 * Each call gets the stored modifier, title, description and value.
 */
package app.plans;

import app.compose.ComposeRuntime;
import androidx.compose.runtime.Composer;
import app.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlanSectionContent implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final String title;
    public final String description;
    public final int value;
    public final int changed;

    public PlanSectionContent(Modifier modifier, String str, String str2, int i, int i2, int i3) {
        this.kind = i3;
        this.modifier = modifier;
        this.title = str;
        this.description = str2;
        this.value = i;
        this.changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Modifier modifier = this.modifier;
        String str = this.title;
        String str2 = this.description;
        int i = this.value;
        Unit unit;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // ORing in 1 sets the lowest bit of the stored flags before updateChangedFlags.
                // For example, stored 6 becomes 7.
                VipComposablesKt.InfoBanner(modifier, str, str2, i, composer, ComposeRuntime.updateChangedFlags(this.changed | 1));
                unit = Unit.INSTANCE;
                break;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Same call shape as the banner branch, with the flags prepared the same way.
                VipComposablesKt.InfoCard(modifier, str, str2, i, composer2, ComposeRuntime.updateChangedFlags(this.changed | 1));
                unit = Unit.INSTANCE;
                break;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Any kind other than 0 or 1 falls through to InfoRow.
                VipComposablesKt.InfoRow(modifier, str, str2, i, composer3, ComposeRuntime.updateChangedFlags(this.changed | 1));
                unit = Unit.INSTANCE;
                break;
        }
        return unit;
    }
}
