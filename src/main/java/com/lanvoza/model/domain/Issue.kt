package com.lanvoza.model.domain

import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

/**
 * The category and its items share the same key/text shape.
 */
data class Issue(
    @a_2 @c_2("category") val category: Item,
    @a_2 @c_2("items") val items: List<Item>
) {
  data class Item(
      @a_2 @c_2("key") val key: String,
      @a_2 @c_2("text") val text: String
  )
}
