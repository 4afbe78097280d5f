/*
 * Turns a rebate voucher and its status into a coupon list item. Texts are formatted with string
 * resources from the repository's application context. The date message is chosen by a fixed
 * priority of voucher states.
 */
package app.promotion

import android.content.Context
import com.lanvoza.R
import com.lanvoza.components.CouponItemUiModel
import com.lanvoza.model.domain.RebateVoucher
import app.ui.components.PromoType

internal class RebateVoucherMapper(
    private val voucher: RebateVoucher,
    private val status: PromotionStatus,
    private val contextProvider: CouponRepository,
) {
    fun map(): CouponItemUiModel {
        // The application context is used only to resolve and format string resources.
        val context: Context = contextProvider.application
        return CouponItemUiModel(
            id = when(status) {
                PromotionStatus.ACTIVE -> voucher.voucherIds!!.first()
                PromotionStatus.INACTIVE -> voucher.id!!
            },
            leading = PromoType.REBATE_VOUCHER,
            status = status,
            title = context.getString(
                R.string.rebate_voucher_detail_title,
                voucher.amount,
            ),
            titleSuffix = voucher.quantity?.let { context.getString(
                R.string.rebate_voucher_detail_quantity, it.toInt()
            ) },
            label = null,
            dateMessage = buildString {
                // Branches are checked in order: used, then expired, then future, and the
                // valid-range text otherwise. For example, a voucher that is both used and expired
                // shows only its used time.
                when {
                    voucher.usedAtText != null -> {
                        append(context.getString(R.string.rebate_voucher_detail_use_at, voucher.usedAtText))
                    }
                    voucher.isExpired -> {
                        append(context.getString(R.string.rebate_voucher_detail_expired, voucher.expiredAtText))
                    }
                    voucher.isFuture -> {
                        append(context.getString(R.string.rebate_voucher_detail_use_begin, voucher.useBeginAtText))
                    }
                    else -> {
                        // The valid-range message is formatted from the expiry text alone.
                        append(context.getString(R.string.rebate_voucher_detail_valid_range, voucher.expiredAtText))
                    }
                }
            },
            description = voucher.title,
        )
    }
}
