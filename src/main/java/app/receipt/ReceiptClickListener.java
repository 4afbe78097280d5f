/*
 * Handles two click actions on the reservation receipt, picked by the index given at construction,
 * and works on the stored reservation detail. Index 0 serves the contract. If the view model's UI
 * state already holds a contract file, the state is updated with Unit in its fourth argument.
 * Otherwise DownloadReceiptFile is launched in the view model scope with the reservation id and a
 * contract.pdf in the app's files directory. Any other index logs a cancel-click analytics event
 * with the payment status, then shows a confirm dialog bound to the fragment and reservation id.
 */
package app.receipt;

import android.view.View;

import com.lanvoza.R;
import com.lanvoza.model.domain.LandalioReservationDetail;

import java.io.File;

import app.analytics.events.AnalyticsEventLogger;
import app.data.Dispatcher;
import app.dialog3.StatusDialog;
import app.delegate.TaggedDispatcher;
import app.util.ConfirmDialogFactory;
import history.RentalStatus;

import kotlin.Pair;
import kotlin.Unit;

public final class ReceiptClickListener implements View.OnClickListener {

    public final LandalioReservationDetail detail;
    public final LandalioReceiptFragment fragment;
    public final int index;

    public ReceiptClickListener(LandalioReceiptFragment landalioReceiptFragment, LandalioReservationDetail landalioReservationDetail, int i) {
        this.index = i;
        this.fragment = landalioReceiptFragment;
        this.detail = landalioReservationDetail;
    }

    @Override
    public final void onClick(View view) {
        LandalioReservationDetail landalioReservationDetail = this.detail;
        LandalioReceiptFragment landalioReceiptFragment = this.fragment;
        switch (this.index) {
            case 0:
                kotlin.reflect.KProperty[] kPropertyArr = LandalioReceiptFragment.delegatedProperties;
                // The File is built before the state check even though only the download path uses
                // it. Building a java.io.File object creates nothing on disk.
                File file = new File(landalioReceiptFragment.requireContext().getFilesDir(), "contract.pdf");
                LandalioController viewModel = landalioReceiptFragment.getViewModel();
                String id = landalioReservationDetail.getId();
                kotlinx.coroutines.flow.MutableStateFlow mutableStateFlow = viewModel.uiState;
                if (((LandalioReceiptUiState) mutableStateFlow.getValue()).contractFile != null) {
                    Object value;
                    // Compare-and-set loop: it rereads the state and retries until no other writer
                    // has changed it in between, so concurrent updates to other fields are not
                    // lost.
                    do {
                        value = mutableStateFlow.getValue();
                    } while (!mutableStateFlow.compareAndSet(value, LandalioReceiptUiState.copy$default((LandalioReceiptUiState) value, false, null, null, Unit.INSTANCE, null, null, null, null, null, null, 1015)));
                    return;
                } else {
                    // Uses the default start and an empty extra context, so the download runs in
                    // the view model scope and is cancelled with it.
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DownloadReceiptFile(viewModel, id, file, null));
                    return;
                }
            default:
                kotlin.reflect.KProperty[] kPropertyArr2 = LandalioReceiptFragment.delegatedProperties;
                LandalioController viewModel2 = landalioReceiptFragment.getViewModel();
                // status must be non-null because its name() is logged as payment_status. For
                // example, RESERVATION_PAID logs payment_status=RESERVATION_PAID.
                RentalStatus status = landalioReservationDetail.getStatus();
                AnalyticsEventLogger analyticsEventLogger = viewModel2.analytics;
                analyticsEventLogger.getClass();
                Dispatcher.logEventDefault(analyticsEventLogger.tracker, "car_booking_cancel_order_click", androidx.core.os.BundleKt.b(new Pair("payment_status", status.name())), 4);
                String id2 = landalioReservationDetail.getId();
                StatusDialog statusDialogCreate = ConfirmDialogFactory.create(landalioReceiptFragment.requireContext(), R.string.userFeedbackTitleCarReservationAbortFinal, R.string.userFeedbackMessageCarReservationAbortFinal, R.string.btnCarReservationAbortFinal, R.string.btnCarReservationAbortCancelFinal);
                // Confirm runs Dispatcher index 13 with the fragment and reservation id, and
                // cancel runs TaggedDispatcher index 17. Both are set before show().
                statusDialogCreate.confirmAction = new Dispatcher(13, landalioReceiptFragment, id2);
                statusDialogCreate.cancelAction = new TaggedDispatcher(landalioReceiptFragment, 17);
                statusDialogCreate.show();
                return;
        }
    }
}
