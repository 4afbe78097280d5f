package com.lanvoza.model.entity.requestbody

import com.google.gson.annotations.SerializedName as c_2
import com.google.gson.annotations.Expose as ApiField

/**
 * The voucher id is nullable, so this body can be built without one.
 */
data class UseRebateVouchersRequestBody(

    @ApiField
    @c_2("rebateVoucherId")
    val rebateVoucherId: String?
)
