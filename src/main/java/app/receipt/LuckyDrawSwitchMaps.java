/*
 * Holds two lookup tables, built once when the class loads, that map enum ordinals to case numbers
 * for switch statements. LuckyDrawPrize.CampaignType maps DISCOUNT to 1, REBATE_VOUCHER to 2 and
 * OTHERS to 3. VipDiscount.Source maps RETURN_SCOOTER to 1, RETURN_DISCOUNT to 2, PROMOTION_CODE
 * to 3 and TPASS to 4. Each array is sized by values().length, so any constant not listed keeps 0.
 */
package app.receipt;

import com.lanvoza.model.domain.VipDiscount;
import com.lanvoza.model.entity.LuckyDrawPrize;

public abstract class LuckyDrawSwitchMaps {
    public static final int[] $SwitchMap$com$lanvoza$model$entity$LuckyDrawPrize$CampaignType;
    public static final int[] $SwitchMap$com$lanvoza$model$domain$VipDiscount$Source;

    static {
        int[] campaignTypes = new int[LuckyDrawPrize.CampaignType.values().length];
        try {
            campaignTypes[LuckyDrawPrize.CampaignType.DISCOUNT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            campaignTypes[LuckyDrawPrize.CampaignType.REBATE_VOUCHER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            campaignTypes[LuckyDrawPrize.CampaignType.OTHERS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$lanvoza$model$entity$LuckyDrawPrize$CampaignType = campaignTypes;
        int[] sources = new int[VipDiscount.Source.values().length];
        try {
            sources[VipDiscount.Source.RETURN_SCOOTER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            sources[VipDiscount.Source.RETURN_DISCOUNT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            sources[VipDiscount.Source.PROMOTION_CODE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            sources[VipDiscount.Source.TPASS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$lanvoza$model$domain$VipDiscount$Source = sources;
    }
}
