package com.lanvoza.components

import android.os.Parcelable
import coupon.CouponLeading
import entity.UserCoupon
import kotlinx.parcelize.Parcelize

/**
 * Parcelize requires every property, including leading and status, to be parcelable itself.
 */
@Parcelize
data class CouponItemUiModel(
    val id: String,
    val leading: CouponLeading,
    val status: UserCoupon.Status,
    val title: String,
    val titleSuffix: String?,
    val label: String?,
    val dateMessage: String,
    val description: String,
) : Parcelable
