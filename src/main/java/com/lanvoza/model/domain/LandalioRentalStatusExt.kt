/*
 * Derives display attributes from a rental status: a label string resource, a tag color resource,
 * a list-item alpha and whether cancelling is allowed. The same seven ended or lapsed statuses get
 * a purple tag and 0.6 alpha, and split between the overdue-or-cancelled label and the
 * renting-done label. UNKNOWN gets no label and no color.
 */
package com.lanvoza.model.domain

import androidx.annotation.ColorRes
import com.lanvoza.R
import history.RentalStatus

/**
 * With no else branch, this when must name every RentalStatus constant, so a new constant needs a
 * mapping here; null comes only from UNKNOWN.
 */
val RentalStatus.textStringRes: Int?
    get() = when (this) {
        RentalStatus.RESERVATION_PAID_CANCELED,
        RentalStatus.RESERVATION_UNPAID_OVERDUE,
        RentalStatus.RESERVATION_UNPAID_CANCELED ->
            R.string.landalio_common_rental_status_reserved_unpaid_overdue_or_canceled

        RentalStatus.RESERVATION_UNPAID,
        RentalStatus.RENT_UNPAID ->
            R.string.landalio_common_rental_status_reserved_unpaid

        RentalStatus.RESERVATION_PAID ->
            R.string.landalio_common_rental_status_reserved_paid

        RentalStatus.READY_FOR_RENT ->
            R.string.landalio_common_rental_status_reserved_ready_to_go

        RentalStatus.RENT ->
            R.string.landalio_common_rental_status_reserved_rented

        RentalStatus.RENT_OVERDUE ->
            R.string.landalio_common_rental_status_reserved_overdue

        RentalStatus.FINISHED,
        RentalStatus.RESERVATION_PAID_OVERDUE,
        RentalStatus.RETURNED,
        RentalStatus.RENT_PAID ->
            R.string.landalio_common_rental_status_reserved_renting_done

        RentalStatus.UNKNOWN -> null
    }

/**
 * Yields a color resource id, not a resolved color, and is null only for UNKNOWN; it also has no
 * else branch.
 */
val RentalStatus.tagColor: Int?
    @ColorRes get() = when (this) {
        RentalStatus.RESERVATION_PAID_OVERDUE,
        RentalStatus.RETURNED,
        RentalStatus.RENT_PAID,
        RentalStatus.FINISHED,
        RentalStatus.RESERVATION_PAID_CANCELED,
        RentalStatus.RESERVATION_UNPAID_OVERDUE,
        RentalStatus.RESERVATION_UNPAID_CANCELED ->
            R.color.landalio_purple

        RentalStatus.RENT_UNPAID ->
            R.color.landalio_gold

        RentalStatus.RENT_OVERDUE,
        RentalStatus.RESERVATION_UNPAID ->
            R.color.landalio_red

        RentalStatus.RESERVATION_PAID,
        RentalStatus.READY_FOR_RENT ->
            R.color.landalio_special_gray1

        RentalStatus.RENT ->
            R.color.landalio_blue3

        RentalStatus.UNKNOWN -> null
    }

/**
 * Dims the seven ended or lapsed statuses to 0.6; any other status, including UNKNOWN and new
 * constants, stays at 1 through else.
 */
val RentalStatus.alphaForListItem: Float
    get() = when (this) {
        RentalStatus.RESERVATION_PAID_OVERDUE,
        RentalStatus.RETURNED,
        RentalStatus.RENT_PAID,
        RentalStatus.FINISHED,
        RentalStatus.RESERVATION_PAID_CANCELED,
        RentalStatus.RESERVATION_UNPAID_OVERDUE,
        RentalStatus.RESERVATION_UNPAID_CANCELED ->
            0.6f

        else -> 1f
    }

/**
 * Only RESERVATION_UNPAID and RESERVATION_PAID allow cancelling; else makes every other status
 * return false.
 */
fun RentalStatus.allowCancel(): Boolean =
    when (this) {
        RentalStatus.RESERVATION_UNPAID,
        RentalStatus.RESERVATION_PAID ->
            true

        else -> false
    }
