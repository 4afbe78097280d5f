package com.lanvoza.voucher

import ao.b0_2
import com.lanvoza.BasePresenter
import vouchers.VoucherStatus
import java.util.ArrayList

class VoucherContainerPresenter : BasePresenter<Any>() {
    /**
     * Holds ACTIVE and INACTIVE, passed in that order.
     */
    val statuses: ArrayList<VoucherStatus> = b0_2.h(VoucherStatus.ACTIVE, VoucherStatus.INACTIVE)
}
