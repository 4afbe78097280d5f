package app.vip

import com.lanvoza.model.domain.VipDiscount
import java.time.ZonedDateTime

/** Whether a WeMo Pass discount offered to the rider can still be used. */
object VipDiscountValidator {

    /** A discount is usable until its end time, and only from a known source. */
    @JvmStatic
    fun isValid(discount: VipDiscount): Boolean =
        discount.source != VipDiscount.Source.UNKNOWN && discount.endAt.isAfter(ZonedDateTime.now())
}
