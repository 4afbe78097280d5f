package com.lanvoza.receipt

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import com.lanvoza.model.entity.requestbody.UploadTourRentPhotoRequest
import androidx.activity.compose.setContent
import app.receipt.ActivityComponentBase
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import app.delegate.ReceiptPaymentTypeController
import app.dialog3.StatusDialog
import app.dialog3.StatusType
import app.payment3.PaymentMethodFragment
import app.receipt.LandalioController
import com.lanvoza.R
import com.lanvoza.model.domain.UserPaymentType
import com.lanvoza.pdfreader.PdfReaderActivity
import java.io.File
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Hosts the Compose rent screen.
 */
class LandalioReceiptActivity : ActivityComponentBase(0) {
    companion object {
        const val CODE = 0
    }

    /**
     * Fixed at the RENT stage for this screen.
     */
    val stage: UploadTourRentPhotoRequest.STAGE = UploadTourRentPhotoRequest.STAGE.RENT

    val viewModel: LandalioController by viewModels()

    /** The method the payment row shows (its controller keeps it here). */
    var userPaymentType: UserPaymentType? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is set before super.onCreate. The status bar is transparent and the
        // navigation bar is dark grey at alpha 128 of 255, about half opaque.
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.dark(Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.dark(Color.argb(128, 27, 27, 27))
        )
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        val info = intent.getParcelableExtra<CarReceiptInfo>("extra_car_receipt_info")
        // Loaded once per activity; a recreated activity keeps the view model's reservation.
        if (savedInstanceState == null && info != null) viewModel.loadReservation(info.reservationId)
        setContent {
            CarReceiptSummary(
                info,
                viewModel,
                onContract = { viewModel.fetchContractFile(it.id, File(cacheDir, "contract-${it.id}.pdf")) },
                onCancel = { detail ->
                    AlertDialog.Builder(this)
                        .setMessage(R.string.landalio_receipt_cancel_question)
                        .setPositiveButton(R.string.landalio_receipt_cancel_btn) { _, _ -> viewModel.cancel(detail) }
                        .setNegativeButton(R.string.s2plans_close, null)
                        .show()
                },
                onPay = { detail -> userPaymentType?.let { viewModel.payReservation(detail, it) } },
            ) { finish() }
        }
        // A downloaded contract opens in the PDF reader; the request is then cleared.
        lifecycleScope.launch {
            viewModel.uiState.collect { state ->
                val file = state.contractFile ?: return@collect
                startActivity(
                    Intent(this@LandalioReceiptActivity, PdfReaderActivity::class.java)
                        .putExtra("key_pdf_url", file.path)
                        .putExtra("key_title", getString(R.string.landalio_reservation_get_pdf))
                )
                viewModel.uiState.update { it.copy(showContractFile = null, contractFile = null) }
            }
        }
        // An unpaid reservation gets the payment method row (the first commit's BindReservationLambda).
        lifecycleScope.launch {
            viewModel.uiState.map { it.reservationDetail }.filterNotNull().distinctUntilChanged().collect { detail ->
                if (detail.status !in UNPAID_STATUSES) return@collect
                val row = PaymentMethodFragment.newMemoDialog(
                    getString(R.string.hist2_car_payment_title), getString(R.string.hist2_car_payment_memo), true, false,
                )
                row.controller = ReceiptPaymentTypeController(this@LandalioReceiptActivity)
                supportFragmentManager.commit { replace(PAYMENT_CONTAINER, row) }
            }
        }
        // A payment that did not go through is told once.
        lifecycleScope.launch {
            viewModel.uiState.map { it.showPaymentFail }.filterNotNull().collect {
                StatusDialog(this@LandalioReceiptActivity, StatusType.FAIL).apply {
                    setTitle(getString(R.string.payment_failure_title))
                    setMessage(getString(R.string.payment_failure_message), false)
                    showNegativeButton = false
                    positiveButtonRes = R.string.payment_button_ok
                    show()
                }
                viewModel.uiState.update { it.copy(showPaymentFail = null) }
            }
        }
    }
}
