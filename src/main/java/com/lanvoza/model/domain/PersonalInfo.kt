/*
 * Holds a user's profile read from JSON, with identity, contact, group and category details. Every
 * field is required except emailVerifiedAt and signatureLink. Email verification is derived from a
 * timestamp rather than stored as a flag.
 */
package com.lanvoza.model.domain

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PersonalInfo(
    @Expose
    @SerializedName("id")
    val id: String,

    @Expose
    @SerializedName("idcard")
    val idcard: String,

    @Expose
    @SerializedName("firstName")
    val firstName: String,

    @Expose
    @SerializedName("lastName")
    val lastName: String,

    @Expose
    @SerializedName("phone")
    val phone: String,

    @Expose
    @SerializedName("address")
    val address: String,

    @Expose
    @SerializedName("contactEmail")
    val contactEmail: String,

    @Expose
    @SerializedName("isPhoneVerified")
    val isPhoneVerified: Boolean,

    @Expose
    @SerializedName("emailVerifiedAt")
    val _emailVerifiedAt: String?,

    @Expose
    @SerializedName("userGroupId")
    val userGroupId: String,

    @Expose
    @SerializedName("userCategoryId")
    val userCategoryId: String,

    @Expose
    @SerializedName("userCategoryName")
    val userCategoryName: String,

    @Expose
    @SerializedName("signatureLink")
    val signatureLink: String?,
) {
    /**
     * Any non-null emailVerifiedAt counts as verified, and its content is never checked. An absent
     * or null field means unverified.
     */
    val isEmailVerified: Boolean
        get() = _emailVerifiedAt != null
}
