/*
 * Pairs a popup news item with an optional fallback path.
 */
package app.core

import com.lanvoza.model.domain.PopupNews

data class AnnouncementPopupNews(
    val popupNews: PopupNews,
    val fallbackPath: String?,
)
