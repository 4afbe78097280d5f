/*
 * Models a rental's current state as decoded by Gson and passed between Android components as a
 * Parcelable. It groups the rent status, an optional tour reservation, rent and return inspection
 * photos, and an optional agent. Computed properties turn the nullable raw fields into values
 * callers can check directly.
 */
package com.lanvoza.model.domain

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.lanvoza.model.entity.requestbody.UploadTourRentPhotoRequest.TAKE
import kotlinx.parcelize.Parcelize

@Parcelize
data class RentState(
    @SerializedName("rentStatus") @Expose val rentStatus: RentStatus,
    @SerializedName("tourReservation") @Expose val tourReservation: TourReservation?,
    @SerializedName("rentPhotos") @Expose val rentPhotos: List<InspectionPhoto>?,
    @SerializedName("returnPhotos") @Expose val returnPhotos: List<InspectionPhoto>?,
    @SerializedName("agent") @Expose val _agent: Agent?,
) : Parcelable {

    /**
     * Never null for callers: when the server sends no agent, DEFAULT_AGENT is returned instead.
     */
    val agent: Agent
        get() = _agent ?: DEFAULT_AGENT

    /**
     * Keys each photo by its position. If two photos share a position, associateBy keeps the last
     * one: [FRONT_LEFT→a, FRONT_LEFT→b] gives {FRONT_LEFT=b}.
     */
    private fun getRentPhotosMap(): Map<TAKE, String>? {
        return rentPhotos?.associateBy({ it.take }) { it.photoUri }
    }

    // True once all four corner photos are taken; null when there are no rent photos.
    val isFinishRentCheckCar: Boolean?
        get() {
            // An empty photo list still gives a non-null map, so the result is false rather than
            // null.
            return getRentPhotosMap()?.let {
                it[TAKE.BACK_RIGHT] != null
                        && it[TAKE.BACK_LEFT] != null
                        && it[TAKE.FRONT_LEFT] != null
                        && it[TAKE.FRONT_RIGHT] != null
            }
        }

    @Parcelize
    data class TourReservation(
        @SerializedName("id") @Expose val id: String,
        @SerializedName("reservationType") @Expose val reservationType: ReservationType,
        @SerializedName("status") @Expose val status: Int,
        @SerializedName("endAt") @Expose val endAt: String,
        @SerializedName("vehicleType") @Expose val vehicleType: VehicleType,
    ) : Parcelable {

        @Parcelize
        data class VehicleType(
            @SerializedName("vehicleCategory") @Expose val vehicleCategory: Int,
        ) : Parcelable
    }

    /**
     * The JSON field "photo" fills photoUri.
     */
    @Parcelize
    data class InspectionPhoto(
        @SerializedName("take") @Expose val take: TAKE,
        @SerializedName("photo") @Expose val photoUri: String,
    ) : Parcelable
}
