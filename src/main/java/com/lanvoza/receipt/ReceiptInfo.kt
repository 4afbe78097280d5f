/*
 * Parcelable receipt data for a scooter rent: the rent, scooter and rent detail, a force-return
 * flag, optional transaction details and whether a photo is required.
 */
package com.lanvoza.receipt

import android.os.Parcelable
import com.lanvoza.model.domain.Rent
import com.lanvoza.model.domain.RentDetail
import com.lanvoza.model.domain.Scooter
import kotlinx.parcelize.Parcelize
import app.receipt.Receipt

@Parcelize
data class ReceiptInfo(
    val rent: Rent,
    val scooter: Scooter,
    val isForceReturn: Boolean,
    val transactionInfo: TransactionInfo?,
    val rentDetail: RentDetail,
    val shouldRequirePhoto: Boolean,
) : Parcelable, Receipt
