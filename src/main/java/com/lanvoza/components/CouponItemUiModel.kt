/*
 * Holds the display data for one coupon row; @Parcelize makes it Parcelable so it can travel in a
 * Bundle or Intent, and titleSuffix and label may be null.
 */
package com.lanvoza.components

import android.os.Parcelable
import app.promotion.PromotionStatus
import app.ui.components.PromoType
import kotlinx.parcelize.Parcelize

@Parcelize
data class CouponItemUiModel(
    val id: String,
    val leading: PromoType,
    val status: PromotionStatus,
    val title: String,
    val titleSuffix: String?,
    val label: String?,
    val dateMessage: String,
    val description: String,
) : Parcelable
