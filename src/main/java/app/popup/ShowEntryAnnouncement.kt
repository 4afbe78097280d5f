/*
 * Startup outcome asking to show an entry announcement, bundling the app config, popup news and
 * its URL.
 */
package app.popup

import com.lanvoza.model.domain.AppConfig
import com.lanvoza.model.domain.PopupNews

data class ShowEntryAnnouncement(
    val appConfig: AppConfig,
    val popupNews: PopupNews,
    val url: String
) : StartupEvent()
