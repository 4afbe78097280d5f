/*
 * Holds the fixed list of voucher statuses, ACTIVE then INACTIVE, for the voucher container.
 */
package com.lanvoza.voucher

import com.lanvoza.BasePresenter
import vouchers.VoucherStatus
import java.util.ArrayList

class VoucherContainerPresenter : BasePresenter<Any>() {
    val statuses: ArrayList<VoucherStatus> = arrayListOf(VoucherStatus.ACTIVE, VoucherStatus.INACTIVE)
}
