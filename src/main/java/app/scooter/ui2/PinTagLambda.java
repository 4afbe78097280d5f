package app.scooter.ui2;

import B0.m_2;

import com.lanvoza.model.domain.Scooter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Function that PinTagContent stores at each of its exits. When invoked with a composer, it calls
 * PinTagContent again with the saved tag, amount and both flag words.
 */
public final class PinTagLambda implements Function2 {

    /**
     * Holds the caller's i2 defaults mask, passed back unchanged; changedBits holds the caller's
     * i.
     */
    public final int unchangedBits;
    public final int changedBits;
    public final Integer amount;
    public final Scooter.PinTag pinTag;
    public final int variant;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // All five branches make the same call, so variant only records which exit built this
        // lambda. The second argument is read as an Integer and otherwise ignored.
        int variant = this.variant;
        m_2 composer = (m_2) obj;
        ((Integer) obj2).intValue();
        switch (variant) {
            case 0:
                // Bit 0 is set on the saved flags before they pass through B0.d_2.a0.
                int changed$iv = B0.d_2.a0(this.changedBits | 1);
                PinTagComposables.PinTagContent(pinTag, amount, composer, changed$iv, unchangedBits);
                return Unit.INSTANCE;
            case 1:
                int changed$iv2 = B0.d_2.a0(this.changedBits | 1);
                PinTagComposables.PinTagContent(pinTag, amount, composer, changed$iv2, unchangedBits);
                return Unit.INSTANCE;
            case 2:
                int changed$iv3 = B0.d_2.a0(this.changedBits | 1);
                PinTagComposables.PinTagContent(pinTag, amount, composer, changed$iv3, unchangedBits);
                return Unit.INSTANCE;
            case 3:
                int changed$iv4 = B0.d_2.a0(this.changedBits | 1);
                PinTagComposables.PinTagContent(pinTag, amount, composer, changed$iv4, unchangedBits);
                return Unit.INSTANCE;
            default:
                int changed$iv5 = B0.d_2.a0(this.changedBits | 1);
                PinTagComposables.PinTagContent(pinTag, amount, composer, changed$iv5, unchangedBits);
                return Unit.INSTANCE;
        }
    }

    public PinTagLambda(Scooter.PinTag pinTag, Integer amount, int i, int i2, int i3) {
        this.variant=i3;
        this.pinTag = pinTag;
        this.amount = amount;
        changedBits = i;
        unchangedBits = i2;
    }
}
