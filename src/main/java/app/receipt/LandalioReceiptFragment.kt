/*
 * Shows the receipt of one car reservation. The reservation id and payment details come from the
 * CarReceiptInfo argument. onCreate asks the view model to load the reservation, and onViewCreated
 * seeds the shared ui state from the transaction info before observing it. Each observed slice of
 * that state is forwarded to the navigator, while a Compose row draws the contract and cancel
 * buttons from the loaded reservation detail. Cancelling goes through a confirmation dialog, then
 * viewModel.cancel and a tracked event.
 */
package app.receipt

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.theme.AppTheme
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.compose.ui.platform.ViewCompositionStrategy.DisposeOnLifecycleDestroyed
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.divider.MaterialDividerItemDecoration
import com.lanvoza.R
import com.lanvoza.databinding.LandalioReceiptFragmentBinding
import com.lanvoza.model.domain.LandalioReservationDetail
import com.lanvoza.model.domain.UserPaymentType
import com.lanvoza.receipt.CarReceiptInfo
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

@AndroidEntryPoint
class LandalioReceiptFragment : Fragment(R.layout.landalio_receipt_fragment) {

    @Inject lateinit var navigator: Navigator
    @Inject lateinit var tracker: Tracker

    var userPaymentType: UserPaymentType? = null

    private val viewModel by viewModels<ReceiptViewModel>()
    private val binding by viewBinding(LandalioReceiptFragmentBinding::bind)

    /**
     * Read from the arguments on every access, so any use throws IllegalStateException when
     * arg_car_receipt_info is absent, starting with onCreate.
     */
    private val receiptInfo: CarReceiptInfo
        get() = requireArguments().getParcelable<CarReceiptInfo>("arg_car_receipt_info")
            ?: throw IllegalStateException("Argument arg_car_receipt_info required")

    // The navigator, tracker and view model factory that injection would hand it (no Hilt code is generated here).
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Set right after super.onAttach, so these instances are the ones every later callback
        // uses.
        navigator = Navigator(this)
        tracker = Tracker(context)
    }

    /**
     * The activity's factory builds the view model, while viewModels() still scopes it to this
     * fragment.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, so a view recreated from the back stack reuses the
        // loaded state instead of reloading.
        viewModel.loadReservation(receiptInfo.reservationId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Results posted under key_3ds_listener by child fragments reach PaymentListenerCallback
        // only while this fragment is at least started.
        childFragmentManager.setFragmentResultListener("key_3ds_listener", this, PaymentListenerCallback(this))

        val orderAdapter = ReceiptOrderAdapter(OrderDiffCallback)
        binding.receiptOrderLayout.ordersRecycler.apply {
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(
                MaterialDividerItemDecoration(requireContext(), LinearLayoutManager.VERTICAL).apply {
                    dividerColor = ContextCompat.getColor(requireContext(), R.color.list_item_separator)
                    isLastItemDecorated = false
                },
            )
            adapter = orderAdapter
        }

        val info = receiptInfo
        // Seeded before the observers start, so the first carInsuranceType emission already
        // carries the argument's insurance type.
        viewModel.mutableUiState.update { it.copy(carInsuranceType = info.insuranceType) }
        // Nothing is seeded without transaction info, and a paid-off transaction only raises the
        // success flag.
        info.transactionInfo?.run {
            if (isPaidOff) {
                viewModel.mutableUiState.update { it.copy(showPaymentSuccess = Unit) }
            } else {
                val paymentUrl = transaction?.paymentUrl
                // Both conditions are needed: a CREDIT_CARD transaction without a URL, or any
                // other payment type, leaves the state untouched.
                if (paymentType == UserPaymentType.CREDIT_CARD && paymentUrl != null) {
                    viewModel.mutableUiState.update {
                        it.copy(show3DsCheckPage = paymentUrl, pending3DsOrderId = info.orderId)
                    }
                }
            }
        }

        // Disposes the composition with the view, not with the fragment.
        binding.composeView.setViewCompositionStrategy(DisposeOnLifecycleDestroyed(viewLifecycleOwner))
        binding.composeView.setContent { LandalioScreen() }

        // Each collector below starts now, keeps running while the fragment is stopped, and is
        // cancelled when the view is destroyed; distinctUntilChanged makes it react only when its
        // own slice changes.
        viewModel.uiState.map { it.carInsuranceType }.distinctUntilChanged()
            .onEach { carInsuranceType ->
                navigator.bindReservation(viewLifecycleOwner, carInsuranceType, receiptInfo)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.uiState.map { it.isLoading }.distinctUntilChanged()
            .onEach { navigator.loadingState(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.uiState.map { it.contractFile }.distinctUntilChanged().filterNotNull()
            .onEach { navigator.openPdf(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.uiState.map { it.showContractFile }.distinctUntilChanged()
            .onEach { navigator.showPdfTitle(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // With distinctUntilChanged before filterNotNull, the error shows on each change to Unit
        // from null: the sequence null, Unit, Unit shows it once, while null, Unit, null, Unit
        // shows it twice.
        viewModel.uiState.map { it.showCancelFail }.distinctUntilChanged().filterNotNull()
            .onEach { navigator.showCancelError(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // This chain has neither distinctUntilChanged nor filterNotNull, so each state emission
        // forwards the current value, null included, while the fragment is added.
        viewModel.uiState.map { it.showPaymentFail }.filter { isAdded }
            .onEach { navigator.showErrorDialog(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Same rule as the cancel flag; the flag may already be set by onViewCreated for a
        // paid-off transaction.
        viewModel.uiState.map { it.showPaymentSuccess }.distinctUntilChanged().filterNotNull()
            .onEach { navigator.showRetryError(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    @Composable
    private fun LandalioScreen() {
        // Recomposes on any state change and draws nothing until reservationDetail is loaded.
        val order = viewModel.uiState.collectAsState().value.reservationDetail ?: return
        val contract = AppTheme.VT2296Theme.contract
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(AppTheme.paddings.layout),
            horizontalArrangement = Arrangement.Start,
        ) {
            // A null status or a code other than these matches no branch and adds no item.
            when (order.status?.value) {
                LandalioReservationStatus.ACTIVE.statusCode,
                LandalioReservationStatus.IN_PROGRESS.statusCode,
                ->
                    item {
                        Button(
                            contract = contract,
                            title = R.string.landalio_reservation_get_pdf,
                            onClick = { viewModel.fetchContractFile(order.id) },
                        )
                    }
            }

            // The spacer shares the cancel button's item, so it precedes that button even for
            // PENDING, where no contract button is drawn.
            when (order.status?.value) {
                LandalioReservationStatus.PENDING.statusCode,
                LandalioReservationStatus.ACTIVE.statusCode,
                LandalioReservationStatus.IN_PROGRESS.statusCode,
                ->
                    item {
                        Spacer(modifier = Modifier.width(AppTheme.paddings.medium))
                        CancelButton(order = order, contract = contract)
                    }
            }
        }
    }

    @Composable
    private fun Button(contract: Contract, @StringRes title: Int, onClick: () -> Unit) {
        TextButton(
            contract = contract,
            title = stringResource(id = title).uppercase(),
            modifier = Modifier.padding(horizontal = AppTheme.paddings.medium),
            onClick = onClick,
        )
    }

    @Composable
    private fun CancelButton(order: LandalioReservationDetail, contract: Contract) {
        // Kept with remember, so the dialog starts hidden again whenever this composition is
        // recreated.
        var showBottomSheet: Boolean by remember { mutableStateOf(false) }
        Button(
            contract = contract,
            title = R.string.landalio_receipt_cancel_btn,
            onClick = { showBottomSheet = true },
        )

        if (showBottomSheet) {
            // Confirming hides the dialog before starting the cancellation and tracking it;
            // dismissing only hides it.
            CancelReservationDialog(
                cancellationFees = order.cancellationFees,
                contract = contract,
                currency = order.vehicleCompany?.currency,
                onDismissRequest = { showBottomSheet = false },
                onConfirmButtonClick = {
                    showBottomSheet = false
                    viewModel.cancel(order)
                    tracker.track(LandalioCancelTrackedEvent())
                },
            )
        }
    }
}
