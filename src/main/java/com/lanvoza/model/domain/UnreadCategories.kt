package com.lanvoza.model.domain

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Keys of the information-post categories that hold unread posts.
 */
data class UnreadCategories(
    @Expose
    @SerializedName("categories")
    val categories: List<String> = emptyList()
)
