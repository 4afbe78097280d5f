/*
 * Gson body naming the rebate voucher to use. The id is nullable and is dropped from the JSON when
 * null under Gson's defaults.
 */
package com.lanvoza.model.entity.requestbody

import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.Expose

data class UseRebateVouchersRequestBody(

    @Expose
    @SerializedName("rebateVoucherId")
    val rebateVoucherId: String?
)
