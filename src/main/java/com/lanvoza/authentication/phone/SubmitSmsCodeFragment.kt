package com.lanvoza.authentication.phone

import account.ui.HiltFragmentBase
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.analytics.events.AnalyticsEventLogger
import app.auth.phone.PhoneVerificationUiState
import app.core2.PhotoUriHelper
import app.parkinglot.CountDownAction
import app.util.viewBinding
import com.lanvoza.R
import com.lanvoza.authentication.AuthenticationActivity
import com.lanvoza.databinding.SubmitSmsCodeFragmentBinding
import com.lanvoza.model.domain.AuthFlow
import dialog.Subscription
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import tracking.logEvent

/**
 * SMS code entry. A 60 s resend countdown is tied to the wall-clock deadlineMillis, so pausing
 * does not extend it.
 */
class SubmitSmsCodeFragment : HiltFragmentBase(7) {
    val binding by viewBinding(SubmitSmsCodeFragmentBinding::bind)
    val viewModel by viewModels<app.auth.phone.SubmitSmsViewModel>()
    var subscription: Subscription? = null
    var countDownTimer: CountDownAction? = null
    /**
     * The first deadline is 60 s after the fragment instance is created.
     */
    var deadlineMillis = System.currentTimeMillis() + 60000L

    @Inject
    lateinit var userEventTracker: AnalyticsEventLogger

    override fun onAttach(context: Context) {
        super.onAttach(context)
        with(viewModel) {
            // Runs in viewModelScope, so view destruction does not cancel it. It is launched on
            // every attach.
            viewModelScope.launch { verifyPhoneNumber() }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        subscription?.cancelAndDismiss()
        subscription = null
    }

    override fun onPause() {
        super.onPause()
        // Stops ticking while paused. deadlineMillis keeps the real end time.
        countDownTimer?.cancel()
        countDownTimer = null
        PhotoUriHelper.hideKeyboard(binding.etVerificationCode)
    }

    override fun onResume() {
        super.onResume()
        countDownTimer?.cancel()
        countDownTimer = null
        // Remaining time, not a fresh 60 s. Resuming 45 s after the deadline was set gives 60000 −
        // 45000 = 15000 ms.
        val timeoutMillis = deadlineMillis - System.currentTimeMillis()
        countDownTimer = CountDownAction(timeoutMillis, this).apply {
            start()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        userEventTracker.analytics.logEvent("sms_verification_display")
        // The flow comes from the view model's saved state, not from the fragment arguments
        // directly.
        binding.toolbar.title = if (viewModel.savedStateHandle.get<AuthFlow>("auth_flow") == AuthFlow.ONE_SHOT) {
            getString(R.string.one_shot_pin_label)
        } else {
            ""
        }
        binding.toolbar.setNavigationOnClickListener { navigateUp() }
        binding.btnPinEntrance.setOnClickListener {
            openAuthenticationActivity()
        }
        binding.etVerificationCode.doAfterTextChanged {
            viewModel.onEditTextChanged()
        }
        binding.btnRequestSmsCode.setOnClickListener {
            viewModel.requestSmsCode()
        }
        binding.contactSupport.setOnClickListener {
            viewModel.onSupportCallClick()
        }
        viewModel.uiStateFlow.map {
            it.isLoadingViewVisible
        }.distinctUntilChanged().onEach { isProgressVisible ->
            subscription = if (isProgressVisible) {
                // Unlike the other screens, any existing subscription is overwritten here without
                // being cancelled first.
                progressDialog()
            } else {
                subscription?.cancelAndDismiss()
                null
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // No distinctUntilChanged, so every CodeSent emission shows the message and restarts the
        // countdown.
        viewModel.uiStateFlow.onEach { uiState ->
            when (uiState) {
                is PhoneVerificationUiState.Noop -> {}
                is PhoneVerificationUiState.InitialCreated -> {
                    binding.btnRequestSmsCode.isEnabled = true
                    binding.btnRequestSmsCode.text = getString(R.string.request_sms_verification_code)
                    binding.verificationTimerText.isInvisible = true
                }
                is PhoneVerificationUiState.CodeSent -> {
                    showMessage(getString(R.string.check_code_send))
                    // Resetting the deadline lets a later onResume continue from this send, not
                    // the first one.
                    deadlineMillis = System.currentTimeMillis() + 60000L
                    countDownTimer?.cancel()
                    countDownTimer = CountDownAction(60000L, this@SubmitSmsCodeFragment).apply {
                        start()
                    }
                }
                is PhoneVerificationUiState.Verified -> {}
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.uiStateFlow.map {
            it.supportCall
        }.onEach { event ->
            if (event.consumed() == true) {
                return@onEach
            }
            // ACTION_DIAL only pre-fills the dialer and places no call.
            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse(getString(R.string.number_center))))
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.errorState.results.onEach { error ->
            showUnknownErrorDialog(error)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun openAuthenticationActivity() {
        val intent = Intent(requireContext(), AuthenticationActivity::class.java).apply {
            // Makes AuthenticationActivity skip its splash.
            putExtra("key_skip_splash", true)
        }
        startActivity(intent)
        // Finishes this activity so back does not return to the SMS screen.
        requireActivity().finish()
    }
}
