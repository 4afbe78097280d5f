package com.lanvoza.model.domain

import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

/**
 * A WordPress Post Model
 */
data class WordPressPost(
    @field:[a_2 c_2("id")]
    val id: Int,
    @field:[a_2 c_2("link")]
    val link: String,
    @field:[a_2 c_2("title")]
    val title: Title,
    @field:[a_2 c_2("_embedded")]
    val embedded: EmbeddedMedia?
) {
    data class Title(
        @field:[a_2 c_2("rendered")]
        val rendered: String
    )
    /**
     * Both embedded and featuredMedia are nullable; either can be missing from the response.
     */
    data class EmbeddedMedia(
        @field:[a_2 c_2("wp:featuredmedia")]
        val featuredMedia: List<FeaturedMedia>?
    ) {
        data class FeaturedMedia(
            @field:[a_2 c_2("source_url")]
            val sourceUrl: String
        )
    }
}
