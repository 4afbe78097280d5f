/*
 * Pairs an optional domain error with the message text shown for it.
 */
package app.di

import com.lanvoza.model.domain.Error

data class ErrorUiState(
    @JvmField val error: Error?,
    @JvmField val errorMessage: String,
)
