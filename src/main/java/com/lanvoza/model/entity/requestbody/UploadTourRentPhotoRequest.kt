package com.lanvoza.model.entity.requestbody

import com.google.gson.annotations.SerializedName as c_2

class UploadTourRentPhotoRequest {
    /**
     * Each value string equals its annotation string; change both together to keep them equal.
     */
    enum class STAGE(val value: String) {
        @c_2("rent")
        RENT("rent"),

        @c_2("return")
        RETURN("return")
    }

    /**
     * Six photo positions: four fixed corners plus two custom slots.
     */
    enum class TAKE(val value: String) {
        @c_2("front-left")
        FRONT_LEFT("front-left"),

        @c_2("front-right")
        FRONT_RIGHT("front-right"),

        @c_2("back-left")
        BACK_LEFT("back-left"),

        @c_2("back-right")
        BACK_RIGHT("back-right"),

        @c_2("custom-1")
        CUSTOM_1("custom-1"),

        @c_2("custom-2")
        CUSTOM_2("custom-2")
    }
}
