/*
 * Holds the string constants for tour rent photo uploads: the stage a photo belongs to and the
 * angle it shows. The outer class has no fields and serves only as a namespace for the two enums.
 */
package com.lanvoza.model.entity.requestbody

import com.google.gson.annotations.SerializedName

class UploadTourRentPhotoRequest {
    enum class STAGE(val value: String) {
        @SerializedName("rent")
        RENT("rent"),

        @SerializedName("return")
        RETURN("return")
    }

    /**
     * Four corner shots plus two custom slots, each with a hyphenated wire name.
     */
    enum class TAKE(val value: String) {
        @SerializedName("front-left")
        FRONT_LEFT("front-left"),

        @SerializedName("front-right")
        FRONT_RIGHT("front-right"),

        @SerializedName("back-left")
        BACK_LEFT("back-left"),

        @SerializedName("back-right")
        BACK_RIGHT("back-right"),

        @SerializedName("custom-1")
        CUSTOM_1("custom-1"),

        @SerializedName("custom-2")
        CUSTOM_2("custom-2")
    }
}
