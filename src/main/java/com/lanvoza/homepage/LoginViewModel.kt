/*
 * Turns a callback-based guest-info request into a suspend function for guest login. Login state
 * is exposed as a StateFlow that starts at LoginState(null, false). Error reporting goes wholesale
 * to the injected DefaultErrorDelegate through Kotlin interface delegation.
 */
package com.lanvoza.homepage

import androidx.lifecycle.ViewModel
import com.lanvoza.model.domain.RentState
import com.lanvoza.model.domain.UserRentInfo
import errors.DefaultErrorDelegate
import errors.ErrorDelegate
import handler.GuestLoginErrorHandler
import home.GuestLoginCallback
import home.LoginState
import k9.k_2
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import om.b_2
import repository.GuestInfoHandler
import repository.RemoteUserDataSource
import repository.SubscriptionManager
import repository.UserRepository
import zendesk.core.AnonymousIdentity
import zendesk.core.Zendesk

class LoginViewModel(
    private val repository: UserRepository,
    private val subscriptions: SubscriptionManager,
    delegate: DefaultErrorDelegate
) : ViewModel(), ErrorDelegate by delegate {

    private val mutableState = MutableStateFlow(LoginState(null, false))
    val state: StateFlow<LoginState> = mutableState.asStateFlow()

    /**
     * suspendCoroutine returns only once the continuation wrapped in GuestLoginCallback is
     * resumed, and both request handlers receive it. Before the request, Zendesk is switched to an
     * anonymous identity and rent info with NO_RENTING status is published, so the guest counts as
     * not renting before any reply arrives.
     */
    suspend fun loginAsGuest() {
        suspendCoroutine<Unit> { cont ->
            val continuation = GuestLoginCallback(cont)
            val userRepository = repository
            val guestRentInfo = UserRentInfo(rentStatus = RentState.RentStatus.NO_RENTING)
            val identity = AnonymousIdentity()
            Zendesk.INSTANCE.setIdentity(identity)
            userRepository.rentInfoSubject.m(guestRentInfo)
            // The request comes from the remote data source's API service. The cast throws
            // ClassCastException if the repository holds any other kind of data source.
            k_2.A0(
                (userRepository.dataSource as RemoteUserDataSource).apiService.getGuestInfo().m(b_2.a()),
                GuestLoginErrorHandler(continuation, 24),
                GuestInfoHandler(continuation, userRepository),
                2
            )
        }
    }
}
