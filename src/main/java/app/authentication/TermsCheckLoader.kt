/*
 * Decides where sign-in goes next. It combines a server check for outdated terms with a profile
 * fetch that yields a suspended flag, then writes one navigation action into the view model's
 * uiState. A suspended user is logged out and sent back to sign-in. Otherwise outdated terms give
 * THIRD, a needed notification prompt gives SECOND, and anything else gives FIRST. Any failure
 * logs the user out and returns to sign-in with a timeout or generic message.
 */
package app.authentication

import app.core.RemoteRentRepository
import app.scheduler.SchedulerHolder
import com.lanvoza.R
import com.lanvoza.model.domain.Error
import kotlinx.coroutines.rx3.awaitFirst
import kotlin.coroutines.cancellation.CancellationException
import io.reactivex.rxjava3.core.Observable
import java.net.SocketTimeoutException

internal class TermsCheckLoader(private val viewModel: RegistrationViewModel) {

    suspend fun load() {
        val repository = viewModel.repository
        // runCatching captures every failure, including the cast to RemoteRentRepository, so the
        // else branch can handle it; awaitFirst takes the first pair once both sources have
        // emitted.
        val result = runCatching {
            val component = viewModel.eventHandler as RemoteRentRepository
            // If the terms check fails it counts as not outdated, so only the profile fetch can
            // make the combined call fail.
            val postUserChecksTerms = component.api.postUserChecksTerms()
                .subscribeOn(SchedulerHolder.scheduler)
                .map(ResultMapper.termsOutdatedMapper)
                .onErrorReturnItem(false)
            val loadUserStatus = repository.fetchProfile()

            // 結合狀態
            @Suppress("UNCHECKED_CAST")
            Observable.combineLatest(
                postUserChecksTerms, loadUserStatus.map(ResultMapper.userStatusMapper), ResultMapper.pairCombiner
            ).awaitFirst() as Pair<Boolean, Boolean>
        }

        if (result.isSuccess) {
            val waitTermsAndState: Pair<Boolean, Boolean> = result.getOrThrow()
            val termsOutdated = waitTermsAndState.first // 是否需要更新 terms
            val isSuspended = waitTermsAndState.second

            val action = viewModel.action
            // A stored version below zero, including the -1 default when nothing was saved, means
            // the notification prompt has not been shown yet.
            val permissionRequestNotShown = action.preferences
                .getInt("key-notification-request-shown-version", -1) < 0
            val needNotificationPermission = !viewModel.eventSource.areNotificationsEnabled() && permissionRequestNotShown

            // The order sets priority: suspension beats outdated terms, and outdated terms beat
            // the notification prompt.
            if (isSuspended) {
                repository.logout()
                val stringRes = R.string.sign_in_error_generic
                viewModel.uiState.value = UiState(
                    NaviToLoginEvent(
                        stringRes
                    )
                )
            } else if (termsOutdated) {
                viewModel.uiState.value = UiState(FlowEvent.THIRD)
            } else if (needNotificationPermission) {
                viewModel.uiState.value = UiState(FlowEvent.SECOND)
            } else {
                viewModel.uiState.value = UiState(FlowEvent.FIRST)
            }
        } else {
            // Cancellation is rethrown so the coroutine still stops rather than being shown as an
            // error.
            result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
            repository.logout()
            viewModel.flowState.clearSubscriptions()
            Error.buildGenericError()
            val isTimeout = result.exceptionOrNull() is SocketTimeoutException
            repository.logout()
            val stringRes = if (isTimeout) R.string.error_timeout else R.string.error_generic
            viewModel.uiState.value = UiState(
                NaviToLoginEvent(
                    stringRes
                )
            )
        }
    }

}
