/*
 * Gson-mapped vehicle model record. id and model are declared non-null, while name, brand, photo
 * and seats may be absent, though Gson does not enforce Kotlin's non-null types.
 */
package com.lanvoza.model.domain.landalio

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LandalioVehicleModel(
    @Expose
    @SerializedName(value = "id")
    val id: String,
    @Expose
    @SerializedName(value = "name")
    val name: String?,
    @Expose
    @SerializedName(value = "brand")
    val brand: String?,
    @Expose
    @SerializedName(value = "photo")
    val photo: String?,
    @Expose
    @SerializedName(value = "model")
    val model: String,
    @Expose
    @SerializedName(value = "seats")
    val seats: Int?
)
