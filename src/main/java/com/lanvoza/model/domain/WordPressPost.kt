/*
 * Models a WordPress post read through Gson, keeping the id, the link, the rendered title and an
 * optional embedded list of featured media.
 */
package com.lanvoza.model.domain

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A WordPress Post Model
 */
data class WordPressPost(
    @field:[Expose SerializedName("id")]
    val id: Int,
    @field:[Expose SerializedName("link")]
    val link: String,
    @field:[Expose SerializedName("title")]
    val title: Title,
    @field:[Expose SerializedName("_embedded")]
    val embedded: EmbeddedMedia?
) {
    data class Title(
        @field:[Expose SerializedName("rendered")]
        val rendered: String
    )
    /**
     * Both the _embedded object and its wp:featuredmedia list may be absent, so callers must
     * handle null at two levels before reading a sourceUrl.
     */
    data class EmbeddedMedia(
        @field:[Expose SerializedName("wp:featuredmedia")]
        val featuredMedia: List<FeaturedMedia>?
    ) {
        data class FeaturedMedia(
            @field:[Expose SerializedName("source_url")]
            val sourceUrl: String
        )
    }
}
