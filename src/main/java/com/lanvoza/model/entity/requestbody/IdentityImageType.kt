/*
 * Lists five image kinds, named in lowerCamelCase with no @SerializedName annotations.
 */
package com.lanvoza.model.entity.requestbody

enum class IdentityImageType {
    idCardFront,
    idCardBack,
    licenseFront,
    licenseBack,
    selfie
}
