/*
 * Loads what the rent return confirmation screen needs and exposes it as state. The init block
 * flips the state to loading, then launches loadData in the view model scope. loadData fetches the
 * account, the selected voucher and the payment info at the same time. It writes all three into
 * the state in one update that also clears loading. Errors are delegated to the injected error
 * handler.
 */
package com.lanvoza.mainpage.rentreturn

import androidx.lifecycle.ViewModel
import coroutines.CoroutineUtils
import data.TermsRepository
import data.UserPreferences
import vg.ErrorAwareViewModelDelegate
import vg.ErrorHandlerImpl
import fr.StateHolder
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.rx3.awaitSingleOrNull
import repository.RentourRepository
import scopes.ViewModelScopes
import state.RentReturnConfirmationState
import l9.MutableStateFactory

class RentReturnConfirmationViewModel(
    private val session: TermsRepository,
    private val preferences: UserPreferences,
    private val accountStore: RentourRepository,
    errorHandler: ErrorHandlerImpl
) : ViewModel(), ErrorAwareViewModelDelegate by errorHandler {

    private val mutableState = MutableStateFactory.create(RentReturnConfirmationState(false, null, null, null))
    val state = StateHolder(mutableState)

    init {
        // Marks the state as loading, retrying until the compare-and-set succeeds.
        var value: RentReturnConfirmationState
        do {
            value = mutableState.value
        } while (!mutableState.compareAndSet(value, value.copy(isLoading = true)))
        CoroutineUtils.launch(ViewModelScopes.scopeOf(this)) { loadData() }
    }

    /**
     * Runs the three loads concurrently inside coroutineScope. If any one throws, the others are
     * cancelled and the exception leaves the function before the state is written.
     */
    private suspend fun loadData() {
        coroutineScope {
            // awaitSingleOrNull turns an empty account result into null instead of failing.
            val account = async { accountStore.landalioAccount().awaitSingleOrNull() }
            val voucher = async { preferences.voucherRent() }
            val paymentInfo = async { session.paymentInfo() }
            // All three awaits finish before the assignment, so the screen never sees loading
            // cleared with only part of the data.
            mutableState.value = mutableState.value.copy(
                isLoading = false,
                account = account.await(),
                selectedVoucher = voucher.await(),
                paymentInfo = paymentInfo.await()
            )
        }
    }
}
