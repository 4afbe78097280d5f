/*
 * SMS code entry. On attach it starts a verification job in the view model scope unless the view
 * model already holds a pending phone. Collectors in the view lifecycle scope render the UI state,
 * loading, the support dialog and errors. The resend countdown aims at a deadline set 60 seconds
 * after this fragment instance is made: each resume starts a timer for the time left, and each
 * pause cancels it, so leaving the screen does not reset the deadline. A six-character code starts
 * verification in the view model scope.
 */
package com.lanvoza.authentication.phone

import account.ui.HiltFragmentBase
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.analytics.events.AnalyticsEventLogger
import app.auth.phone.LoadingIndicatorCoroutine
import app.auth.phone.PhoneVerificationJob
import app.auth.phone.SmsCodeClickListener
import app.auth.phone.SubmitSmsErrorCoroutine
import app.auth.phone.SubmitSmsStateCoroutine
import app.auth.phone.SupportCallCoroutine
import app.auth.phone.UiState
import app.auth.phone.VerifySmsCodeCoroutine
import com.lanvoza.authentication.KeyboardHelper
import app.data.Dispatcher
import app.dialog3.LoadingDialog
import app.parkinglot.SmsResendCountDown
import by.kirich1409.viewbindingdelegate.viewBinding
import com.lanvoza.R
import com.lanvoza.authentication.AuthenticationActivity
import com.lanvoza.databinding.SubmitSmsCodeFragmentBinding
import com.lanvoza.model.domain.AuthFlow
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class SubmitSmsCodeFragment : HiltFragmentBase(7) {
    val binding by viewBinding(SubmitSmsCodeFragmentBinding::bind)
    val viewModel by viewModels<app.auth.phone.SubmitSmsViewModel>()
    @JvmField
    var subscription: LoadingDialog? = null
    var countDownTimer: SmsResendCountDown? = null
    /**
     * Set once per fragment instance: made at t, resumed 20 s later, the timer gets 40000 ms.
     */
    var deadlineMillis = System.currentTimeMillis() + 60000L

    @Inject
    lateinit var userEventTracker: AnalyticsEventLogger

    override fun onAttach(context: Context) {
        super.onAttach(context)
        with(viewModel) {
            // Runs in viewModelScope, so view destruction does not cancel it. It is launched on
            // attach unless this view model already holds a sent code (a re-attach after rotation).
            if (pendingPhone.isEmpty()) viewModelScope.launch { PhoneVerificationJob(this@with).run() }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        subscription?.cancelAndDismiss()
        subscription = null
    }

    override fun onPause() {
        super.onPause()
        // Dropped on pause so no timer runs while the screen is not resumed; onResume builds a new
        // one.
        countDownTimer?.cancel()
        countDownTimer = null
        KeyboardHelper.hideKeyboard(binding.etVerificationCode)
    }

    override fun onResume() {
        super.onResume()
        // Any earlier timer is cancelled first, so only one countdown runs at a time.
        countDownTimer?.cancel()
        countDownTimer = null
        // Can be zero or negative once the deadline has passed, for example -10000 when resumed 70
        // s after creation.
        val timeoutMillis = deadlineMillis - System.currentTimeMillis()
        countDownTimer = SmsResendCountDown(timeoutMillis, this, 6).apply {
            start()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Dispatcher.logEventDefault(userEventTracker.tracker, "sms_verification_display", null, 6)
        // Only ONE_SHOT shows a title, read from the view model's saved state under "auth_flow".
        binding.toolbar.title = if (viewModel.savedStateHandle.get<AuthFlow>("auth_flow") == AuthFlow.ONE_SHOT) {
            getString(R.string.one_shot_pin_label)
        } else {
            ""
        }
        binding.toolbar.setNavigationOnClickListener(SmsCodeClickListener(this, 0))
        binding.contactSupport.setOnClickListener(SmsCodeClickListener(this, 1))
        binding.resendButton.setOnClickListener(SmsCodeClickListener(this, 2))
        binding.btnPinEntrance.setOnClickListener(SmsCodeClickListener(this, 3))
        // A complete code (6 digits) is sent at once; typing again hides the wrong-code hint.
        binding.etVerificationCode.doAfterTextChanged { text ->
            binding.verifyCodeWrong.isVisible = false
            // Null text becomes an empty string and starts nothing. Each edit that brings the
            // length to 6 launches a new verification, so deleting one character and typing it
            // again sends the code a second time.
            val code = text?.toString().orEmpty()
            if (code.length == 6) {
                // Launched in viewModelScope, so a verification in progress is not cancelled when
                // the view is destroyed.
                viewModel.viewModelScope.launch { VerifySmsCodeCoroutine(viewModel, code)() }
            }
        }
        val scope = viewLifecycleOwner.lifecycleScope
        // uiStateFlow is collected by three separate collectors, each reading its own part of the
        // state.
        viewModel.uiStateFlow
            .onEach(SubmitSmsStateCoroutine(this, null) as suspend (UiState) -> Unit)
            .launchIn(scope)
        // distinctUntilChanged makes the indicator react only when the loading flag changes, not
        // on every state.
        viewModel.uiStateFlow.map { it.isLoading }.distinctUntilChanged()
            .onEach(LoadingIndicatorCoroutine(this, null) as suspend (Boolean) -> Unit)
            .launchIn(scope)
        // A support request that went through asks for the "call customer service" dialog.
        viewModel.uiStateFlow.mapNotNull { it.showInfoDialog }
            .onEach { SupportCallCoroutine(this)() }
            .launchIn(scope)
        // Errors come from a separate error flow, not from uiStateFlow.
        viewModel.errorReporter.errorFlow
            .onEach(SubmitSmsErrorCoroutine(this, null) as suspend (Any?) -> Unit)
            .launchIn(scope)
    }

    companion object {
        /** Back to the sign-in choice (a new AuthenticationActivity without the splash). */
        @JvmStatic
        fun openAuthenticationActivity(fragment: SubmitSmsCodeFragment) {
            // The extra asks the new activity to skip its splash.
            val intent = Intent(fragment.requireContext(), AuthenticationActivity::class.java).apply {
                putExtra("key_skip_splash", true)
            }
            fragment.startActivity(intent)
            // Finishing the current activity keeps it out of the back stack, so back from the new
            // sign-in choice does not return here.
            fragment.requireActivity().finish()
        }
    }
}
