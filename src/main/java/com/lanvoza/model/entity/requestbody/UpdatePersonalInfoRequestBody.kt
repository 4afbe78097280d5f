/*
 * Gson body for updating a user's personal profile. Every field is nullable, so a caller can fill
 * in only some of them. Under Gson's defaults, null fields are left out of the JSON. Because phone
 * and emergencyPhone default to null, callers may skip them.
 */
package com.lanvoza.model.entity.requestbody

import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.Expose

class UpdatePersonalInfoRequestBody(

    @Expose
    @SerializedName("contactEmail")
    val contactEmail: String?,

    @Expose
    @SerializedName("firstName")
    val firstName: String?,

    @Expose
    @SerializedName("lastName")
    val lastName: String?,

    @Expose
    @SerializedName("gender")
    val gender: Gender?,

    @Expose
    @SerializedName("birth")
    val birth: String?,

    @Expose
    @SerializedName("ocrIdCardId")
    val ocrIdCardId: String?,

    @Expose
    @SerializedName("address")
    val address: String?,

    @Expose
    @SerializedName("invitationCode")
    val invitationCode: String?,

    /** The sign-up profile form's phone and emergency phone (ProfileFormFragment). */
    @Expose
    @SerializedName("phone")
    val phone: String? = null,

    @Expose
    @SerializedName("emergencyPhone")
    val emergencyPhone: String? = null,
) {
    enum class Gender {
        @Expose
        @SerializedName("M")
        MALE,

        @Expose
        @SerializedName("F")
        FEMALE
    }
}
