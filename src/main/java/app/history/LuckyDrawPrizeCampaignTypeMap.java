/*
 * Maps each campaign type's ordinal to a case number: DISCOUNT 1, REBATE_VOUCHER 2, OTHERS 3, with
 * any other constant left at 0.
 */
package app.history;

import com.lanvoza.model.entity.LuckyDrawPrize;

public abstract class LuckyDrawPrizeCampaignTypeMap {
    public static final int[] $SwitchMap$com$lanvoza$model$entity$LuckyDrawPrize$CampaignType;

    static {
        int[] map = new int[LuckyDrawPrize.CampaignType.values().length];
        // A constant absent at run time raises NoSuchFieldError, which is caught so the remaining
        // entries still get filled.
        try {
            map[LuckyDrawPrize.CampaignType.DISCOUNT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[LuckyDrawPrize.CampaignType.REBATE_VOUCHER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[LuckyDrawPrize.CampaignType.OTHERS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$lanvoza$model$entity$LuckyDrawPrize$CampaignType = map;
    }
}
