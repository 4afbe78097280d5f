package app.promotion

import androidx.paging.PagingSource
import api.UserApi
import app.data.continuations.PostPageLoader
import app.data.continuations.ScooterPagingSource
import com.lanvoza.WemoApplication
import com.lanvoza.components.CouponItemUiModel
import com.lanvoza.model.domain.RebateVoucher
import com.lanvoza.model.domain.TimePlanDiscount

/**
 * The promotions page's Vouchers list (RedeemViewModel's coupon pager, CouponPagingJob mode 0):
 * the rider's rebate vouchers of one status; [pagingSource] is the one loading now, so a redeem
 * can make the list reload.
 */
class CouponRepository(private val api: UserApi, val application: WemoApplication) {
    var pagingSource: PagingSource<Int, Any>? = null

    fun createPagingSource(status: PromotionStatus): PagingSource<Int, Any> =
        ScooterPagingSource(status, api).also { pagingSource = it }

    fun toCouponItem(coupon: Any, status: PromotionStatus): CouponItemUiModel =
        RebateVoucherMapper(coupon as RebateVoucher, status, this).map()
}

/**
 * The promotions page's Rentalplans list (CouponPagingJob mode 1): the rider's ride-plan discounts
 * of one status, for every plan; [pagingSource] as in [CouponRepository].
 */
class TimePlanDiscountRepository(private val api: UserApi, val application: WemoApplication) {
    var pagingSource: PagingSource<Int, TimePlanDiscount>? = null

    fun createPagingSource(status: PromotionStatus): PagingSource<Int, TimePlanDiscount> =
        PostPageLoader(status, null, api).also { pagingSource = it }
}
