/*
 * Maps a JSON category and its items through Gson, and both use the same key-and-text Item shape.
 */
package com.lanvoza.model.domain

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Issue(
    @Expose @SerializedName("category") val category: Item,
    @Expose @SerializedName("items") val items: List<Item>
) {
  data class Item(
      @Expose @SerializedName("key") val key: String,
      @Expose @SerializedName("text") val text: String
  )
}
