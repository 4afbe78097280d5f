/*
 * UI action that carries a URL and an optional app configuration.
 */
package app.base

import com.lanvoza.model.domain.AppConfig

data class ShowEntryAnnouncementNews(val url: String, val appConfig: AppConfig?) : UiAction()
