/*
 * Home screen state: user status and profile, unpaid orders, the refresh flag, and separate
 * SessionUiState values for news and blogs.
 */
package app.home

import com.lanvoza.model.domain.UserProfile
import com.lanvoza.model.domain.UserStatus

data class UiState(
    val userStatus: UserStatus?,
    val userProfile: UserProfile?,
    val unpaidOrders: List<Any?>?,
    val isRefreshing: Boolean,
    val sessionNews: SessionUiState,
    val sessionBlogs: SessionUiState,
)
