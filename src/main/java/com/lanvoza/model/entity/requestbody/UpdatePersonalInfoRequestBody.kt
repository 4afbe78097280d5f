package com.lanvoza.model.entity.requestbody

import com.google.gson.annotations.SerializedName as c_2
import com.google.gson.annotations.Expose as ApiField

/**
 * Every field is nullable, so a body may carry any subset of these details.
 */
class UpdatePersonalInfoRequestBody(

    @ApiField
    @c_2("contactEmail")
    val contactEmail: String?,

    @ApiField
    @c_2("firstName")
    val firstName: String?,

    @ApiField
    @c_2("lastName")
    val lastName: String?,

    @ApiField
    @c_2("gender")
    val gender: Gender?,

    @ApiField
    @c_2("birth")
    val birth: String?,

    @ApiField
    @c_2("ocrIdCardId")
    val ocrIdCardId: String?,

    @ApiField
    @c_2("address")
    val address: String?,

    @ApiField
    @c_2("invitationCode")
    val invitationCode: String?,

    /** The sign-up profile form's phone and emergency phone (ProfileFormFragment). */
    @ApiField
    @c_2("phone")
    val phone: String? = null,

    @ApiField
    @c_2("emergencyPhone")
    val emergencyPhone: String? = null,
) {
    /**
     * The annotation strings M and F differ from the constant names, so renaming a constant leaves
     * them unchanged.
     */
    enum class Gender {
        @ApiField
        @c_2("M")
        MALE,

        @ApiField
        @c_2("F")
        FEMALE
    }
}
