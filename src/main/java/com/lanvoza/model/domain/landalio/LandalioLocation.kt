package com.lanvoza.model.domain.landalio

import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import scooter.map.MapPinItem

/**
 * A Landalio rental station: where a car is picked up or returned. hours holds one opening-hours
 * text per weekday, Monday first.
 */
data class LandalioLocation(
    @Expose
    @SerializedName(value = "id")
    val id: String,
    @Expose
    @SerializedName(value = "name")
    val name: String?,
    @Expose
    @SerializedName(value = "address")
    val address: String?,
    @Expose
    @SerializedName(value = "lat")
    val lat: Double,
    @Expose
    @SerializedName(value = "lng")
    val lng: Double,
    @Expose
    @SerializedName(value = "hours")
    val hours: List<String>?,
    @Expose
    @SerializedName(value = "tenant")
    val tenant: Tenant?
) : MapPinItem {

    override fun getLatLng(): LatLng = LatLng(lat, lng)

    override fun getTitle(): String = id

    /**
     * The company that runs the station, and its rental terms.
     */
    data class Tenant(
        @Expose
        @SerializedName(value = "id")
        val id: String?,
        @Expose
        @SerializedName(value = "name")
        val name: String?,
        @Expose
        @SerializedName(value = "termUrl")
        val termUrl: String?
    )
}
