/*
 * Builds switch lookup tables indexed by enum ordinal when the class loads. CampaignChannel maps
 * only LUCKYBO to 1. RentalStatus maps RESERVATION_UNPAID to 1 and RESERVATION_PAID to 2. Every
 * other constant stays 0, and a NoSuchFieldError for a missing constant is ignored.
 */
package app.receipt;

import campaign.CampaignChannel;
import history.RentalStatus;

public abstract class PaymentSwitchMaps {
    public static final int[] $SwitchMap$campaign$CampaignChannel;
    public static final int[] $SwitchMap$history$RentalStatus;

    static {
        int[] channels = new int[CampaignChannel.values().length];
        try {
            channels[CampaignChannel.LUCKYBO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$campaign$CampaignChannel = channels;
        int[] statuses = new int[RentalStatus.values().length];
        try {
            statuses[RentalStatus.RESERVATION_UNPAID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            statuses[RentalStatus.RESERVATION_PAID.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$history$RentalStatus = statuses;
    }
}
