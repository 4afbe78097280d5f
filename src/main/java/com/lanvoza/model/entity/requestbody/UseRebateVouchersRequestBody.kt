package com.lanvoza.model.entity.requestbody

import G9.c_2
import api.ApiField

/**
 * The voucher id is nullable, so this body can be built without one.
 */
data class UseRebateVouchersRequestBody(

    @ApiField
    @c_2("rebateVoucherId")
    val rebateVoucherId: String?
)
