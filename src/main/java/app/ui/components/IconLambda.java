/*
 * Function object that draws one Modifier-only composable chosen by kind, covering headers,
 * loaders, placeholders and section pieces from several screens. invoke casts its first argument
 * to Composer and unboxes the Integer second argument without using it. It then passes the stored
 * Modifier, the Composer and the stored changed word with bit 0 set, routed through
 * Updater.updateChangedFlags. It always returns Unit.
 */
package app.ui.components;

import app.compose.Composer;
import app.compose.Updater;
import app.core2.NoticeComposables;
import app.core2.TimePlanComponents;
import app.core2.VoucherComposables;
import app.home.ScooterScreens;
import app.plans.VipComposablesKt;
import app.promotion.PromotionComposables;
import app.util.ComposeWidgets;
import app.util.HeaderIcons;
import com.lanvoza.rideplan.RidePlanPaymentScreensKt;
import modifiers.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IconLambda implements Function2 {

    /**
     * Fixed at construction; 0 through 10 select distinct targets and any other value selects
     * TimePlanHeader.
     */
    public final int kind;
    /**
     * The Modifier handed unchanged to whichever composable kind selects.
     */
    public final Modifier content;
    /**
     * invoke ORs in bit 0 without altering this final field, so repeated calls send the same
     * value.
     */
    public final int changed;

    public IconLambda(Modifier modifier, int changed, int kind) {
        this.kind = kind;
        this.content = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The switch reads kind on each call; the twelve branches differ only in the callee.
        switch (this.kind) {
            case 0:
                // Every case repeats the same cast and unboxing, so a non-Integer second argument
                // throws ClassCastException before anything is drawn.
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                HeaderIcons.headerIcon(this.content, composer, Updater.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;

            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                ComposeWidgets.threeDotsLoader(this.content, composer2, Updater.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;

            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                ScooterScreens.Spacer(this.content, composer3, Updater.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;

            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                ScooterScreens.EmptyNewsImage(this.content, composer4, Updater.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;

            case 4:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                ScooterScreens.PaddedContent(this.content, composer5, Updater.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;

            case 5:
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).intValue();
                PromotionComposables.NoCouponPlaceholder(this.content, composer6, Updater.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;

            case 6:
                Composer composer7 = (Composer) obj;
                ((Integer) obj2).intValue();
                VipComposablesKt.InfoIconHeader(this.content, composer7, Updater.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;

            case 7:
                Composer composer8 = (Composer) obj;
                ((Integer) obj2).intValue();
                VoucherComposables.SectionTitle(this.content, composer8, Updater.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;

            case 8:
                Composer composer9 = (Composer) obj;
                ((Integer) obj2).intValue();
                VoucherComposables.StepIndicator(this.content, composer9, Updater.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;

            case 9:
                Composer composer10 = (Composer) obj;
                ((Integer) obj2).intValue();
                NoticeComposables.notice(this.content, composer10, Updater.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;

            case 10:
                Composer composer11 = (Composer) obj;
                ((Integer) obj2).intValue();
                RidePlanPaymentScreensKt.PaymentPrecautions(this.content, composer11, Updater.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;

            // Catches kind 11 and every value outside 0 to 10, for example -1 or 40.
            default:
                Composer composer12 = (Composer) obj;
                ((Integer) obj2).intValue();
                TimePlanComponents.TimePlanHeader(this.content, composer12, Updater.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
