/*
 * Builds the plan label shown for a scooter from its pricing plan and an optional time plan, in a
 * short form (buildPlanText, buildBasicPlanText) and a detailed form (buildDetailedPlanText,
 * buildSummaryText). The time plan's type is looked up in TimePlanTypeMapping: the monthly type
 * gets a minutes-left label, the dummy type falls through to pricing text, and any other type,
 * including a null one, gets a valid-until label. Pricing text is the promo string for a
 * red-tagged scooter and otherwise depends on whether the pricing plan is basic.
 */
package app.support2;

import android.content.Context;

import app.util.DensityUtils;

import com.lanvoza.model.domain.PricingPlan;
import com.lanvoza.model.domain.Scooter;
import com.lanvoza.model.domain.TimePlan;
import com.lanvoza.R;

public abstract class PlanTextFormatter {

    public static final String buildPlanText(Context context, PricingPlan pricePlan, TimePlan timePlan, Scooter scooter) {
        String string;
        if (timePlan != null) {
            TimePlan.TimePlanType type = timePlan.getType();
            // A null type maps to -1 and a type not set in the table reads 0, so both take the
            // valid-until branch; 1 is DUMMY_ITEM and 2 is MONTHLY_PLAN.
            int ordinal = type == null ? -1 : TimePlanTypeMapping.WhenMappings.$EnumSwitchMapping$0[type.ordinal()];
            if (ordinal != 1) {
                if (ordinal != 2) {
                    // This branch does not read pricePlan; every other path calls its getters, so
                    // pricePlan must be non-null there.
                    string = context.getString(R.string.plan_text_valid_until, DateTimeUtils.formatWithPattern(timePlan.getUseEndAt(), "MM/dd HH:mm"));
                } else {
                    int minsLeft = timePlan.getMinsLeft();
                    String formatWithPattern = DateTimeUtils.formatWithPattern(timePlan.getUseEndAt(), "MM/dd");
                    // Example: 30 minutes left gives the minutes-left text with 30 and the end
                    // date as MM/dd; 0 or fewer gives the monthly text with only the date.
                    if (minsLeft > 0) {
                        string = context.getString(R.string.plan_text_monthly_minutes_left, Integer.valueOf(timePlan.getMinsLeft()), formatWithPattern);
                    } else {
                        string = context.getString(R.string.plan_text_monthly_valid_until, formatWithPattern);
                    }
                }
            } else {
                Scooter.PinTag pinTag = scooter == null ? null : scooter.getPinTag();
                // A red pin tag forces the promo text even for a basic plan; a null scooter counts
                // as untagged.
                if (pinTag == Scooter.PinTag.RedTag) {
                    string = context.getString(R.string.plan_text_promo, Integer.valueOf(pricePlan.getFreeMinutes()), DensityUtils.formatPrice(pricePlan.getStartPrice()), DensityUtils.formatPrice(pricePlan.getPricePerMinute()));
                } else {
                    string = buildBasicPlanText(context, pricePlan);
                }
            }
            // The fallback below is reached when timePlan is null, or if the chosen string came
            // back null.
            if (string != null) {
                return string;
            }
        }
        Scooter.PinTag pinTag2 = scooter == null ? null : scooter.getPinTag();
        if (pinTag2 == Scooter.PinTag.RedTag) {
            return context.getString(R.string.plan_text_promo, Integer.valueOf(pricePlan.getFreeMinutes()), DensityUtils.formatPrice(pricePlan.getStartPrice()), DensityUtils.formatPrice(pricePlan.getPricePerMinute()));
        }
        return buildBasicPlanText(context, pricePlan);
    }

    public static final String buildBasicPlanText(Context context, PricingPlan pricingPlan) {
        // Non-basic plans get the promo string, so free minutes, start price and per-minute price
        // fill the same three slots in both cases.
        if (pricingPlan.isBasic()) {
            return context.getString(R.string.plan_text_basic, Integer.valueOf(pricingPlan.getFreeMinutes()), DensityUtils.formatPrice(pricingPlan.getStartPrice()), DensityUtils.formatPrice(pricingPlan.getPricePerMinute()));
        }
        return context.getString(R.string.plan_text_promo, Integer.valueOf(pricingPlan.getFreeMinutes()), DensityUtils.formatPrice(pricingPlan.getStartPrice()), DensityUtils.formatPrice(pricingPlan.getPricePerMinute()));
    }

    public static final String buildDetailedPlanText(Context context, PricingPlan pricingPlan, TimePlan timePlan, Scooter scooter) {
        String string;
        if (timePlan != null) {
            TimePlan.TimePlanType type = timePlan.getType();
            int ordinal = type == null ? -1 : TimePlanTypeMapping.WhenMappings.$EnumSwitchMapping$0[type.ordinal()];
            if (ordinal != 1) {
                if (ordinal != 2) {
                    string = context.getString(R.string.plan_text_valid_until, DateTimeUtils.formatWithPattern(timePlan.getUseEndAt(), "MM/dd HH:mm"));
                } else {
                    int minsLeft = timePlan.getMinsLeft();
                    // Unlike the short form, the detailed monthly text shows the end time as well
                    // as the date.
                    String formatWithPattern = DateTimeUtils.formatWithPattern(timePlan.getUseEndAt(), "MM/dd HH:mm");
                    if (minsLeft > 0) {
                        // Argument order differs from the short form: minutes left, start price,
                        // per-minute price, end time, then free minutes; the used-up variant drops
                        // the first.
                        string = context.getString(R.string.plan_text_monthly_detail, Integer.valueOf(timePlan.getMinsLeft()), DensityUtils.formatPrice(pricingPlan.getStartPrice()), DensityUtils.formatPrice(pricingPlan.getPricePerMinute()), formatWithPattern, Integer.valueOf(pricingPlan.getFreeMinutes()));
                    } else {
                        string = context.getString(R.string.plan_text_monthly_detail_used_up, DensityUtils.formatPrice(pricingPlan.getStartPrice()), DensityUtils.formatPrice(pricingPlan.getPricePerMinute()), formatWithPattern, Integer.valueOf(pricingPlan.getFreeMinutes()));
                    }
                }
            } else {
                Scooter.PinTag pinTag = scooter == null ? null : scooter.getPinTag();
                if (pinTag == Scooter.PinTag.RedTag) {
                    string = context.getString(R.string.plan_text_promo, Integer.valueOf(pricingPlan.getFreeMinutes()), DensityUtils.formatPrice(pricingPlan.getStartPrice()), DensityUtils.formatPrice(pricingPlan.getPricePerMinute()));
                } else {
                    string = buildSummaryText(context, pricingPlan);
                }
            }
            if (string != null) {
                return string;
            }
        }
        Scooter.PinTag pinTag2 = scooter == null ? null : scooter.getPinTag();
        if (pinTag2 == Scooter.PinTag.RedTag) {
            return context.getString(R.string.plan_text_promo, Integer.valueOf(pricingPlan.getFreeMinutes()), DensityUtils.formatPrice(pricingPlan.getStartPrice()), DensityUtils.formatPrice(pricingPlan.getPricePerMinute()));
        }
        return buildSummaryText(context, pricingPlan);
    }

    /**
     * Same as buildBasicPlanText except that non-basic plans use the summary string instead of the
     * promo one.
     */
    public static final String buildSummaryText(Context context, PricingPlan pricingPlan) {
        if (pricingPlan.isBasic()) {
            return context.getString(R.string.plan_text_basic, Integer.valueOf(pricingPlan.getFreeMinutes()), DensityUtils.formatPrice(pricingPlan.getStartPrice()), DensityUtils.formatPrice(pricingPlan.getPricePerMinute()));
        }
        return context.getString(R.string.plan_text_summary, Integer.valueOf(pricingPlan.getFreeMinutes()), DensityUtils.formatPrice(pricingPlan.getStartPrice()), DensityUtils.formatPrice(pricingPlan.getPricePerMinute()));
    }
}
