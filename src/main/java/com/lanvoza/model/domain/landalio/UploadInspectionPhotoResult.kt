/*
 * Gson-mapped result of uploading an inspection photo, holding the photo's URL.
 */
package com.lanvoza.model.domain.landalio

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UploadInspectionPhotoResult(
    @Expose
    @SerializedName(value = "photoUrl")
    val photoUrl: String
)
