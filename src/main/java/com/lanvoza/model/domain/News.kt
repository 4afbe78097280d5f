/*
 * Holds one Gson-deserialized news item: title, begin and end times, web and banner URLs, and
 * optional tags.
 */
package com.lanvoza.model.domain

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.time.ZonedDateTime

data class News(
    @Expose
    @SerializedName("title")
    val title: String,
    @Expose
    @SerializedName("beginAt")
    val beginAt: ZonedDateTime,
    @Expose
    @SerializedName("endAt")
    val endAt: ZonedDateTime,
    @Expose
    @SerializedName("webUrl")
    val webUrl: String,
    @Expose
    @SerializedName("bannerUrl")
    val bannerUrl: String,
    @Expose
    @SerializedName("tags")
    val _tags: List<String>?,
) {
    /**
     * The tags key may be absent or null in JSON, so this getter gives an empty list instead.
     */
    val tags: List<String> get() = _tags.orEmpty()
}
