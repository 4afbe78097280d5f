/*
 * Handles entry of a support-login code. The fragment logs which verification screen it was
 * reached from, keeps the code field focused with the keyboard up while resumed, and passes each
 * submitted code to QuickLoginViewModel through QuickLoginSubmitAction. Three collectors tied to
 * the view's lifecycle react to the view model: loading changes go to LoadingStateCollector, a
 * true verification result goes to QuickLoginSuccessAction, and errors from the view model's api
 * go to ErrorStateCollector. navigateToAuthentication restarts sign-in in a new
 * AuthenticationActivity.
 */
package com.lanvoza.authentication.quicklogin

import account.ui.HiltFragmentBase
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.analytics.events.AnalyticsEventLogger
import com.lanvoza.authentication.KeyboardHelper
import app.data.Dispatcher
import app.dialog3.LoadingDialog
import by.kirich1409.viewbindingdelegate.viewBinding
import com.lanvoza.R
import com.lanvoza.authentication.AuthenticationActivity
import com.lanvoza.authentication.navigateUp
import com.lanvoza.databinding.SubmitQuickLoginCodeFragmentBinding
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import quicklogin.ErrorStateCollector
import quicklogin.LoadingStateCollector
import quicklogin.QuickLoginSubmitAction
import quicklogin.QuickLoginSuccessAction
import quicklogin.QuickLoginViewModel

/**
 * Sign-in with the code that customer service gave (support login), reached from the SMS code
 * screen (submitQuickLoginCodeFragment) or the e-mail code screen
 * (submitQuickLoginCodeFragmentEmail). A complete code is sent at once; when it is accepted and
 * the session is set up, the activity checks the account and opens the main screen.
 */
class SubmitQuickLoginCodeFragment : HiltFragmentBase(8) {

    val binding by viewBinding(SubmitQuickLoginCodeFragmentBinding::bind)

    val viewModel by viewModels<QuickLoginViewModel>()

    /**
     * Released with cancelAndDismiss and cleared in onDestroyView, so no dialog is left showing
     * after the view is destroyed.
     */
    @JvmField
    var subscription: LoadingDialog? = null

    @Inject
    lateinit var userEventTracker: AnalyticsEventLogger

    override fun onDestroyView() {
        super.onDestroyView()
        subscription?.cancelAndDismiss()
        subscription = null
    }

    /**
     * Paired with onResume: the keyboard is hidden whenever the screen leaves the foreground and
     * shown again when it returns.
     */
    override fun onPause() {
        super.onPause()
        KeyboardHelper.hideKeyboard(binding.codeInput)
    }

    override fun onResume() {
        super.onResume()
        binding.codeInput.requestFocus()
        KeyboardHelper.showKeyboard(binding.codeInput)
    }

    /**
     * Launched in the view model's scope rather than the view's, so a submission keeps running if
     * the view is destroyed. Its outcome arrives through uiStateFlow.
     */
    private fun submit(code: String) {
        viewModel.viewModelScope.launch { QuickLoginSubmitAction(viewModel, code).invoke(this) }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The current navigation destination tells the two entry routes apart. A null destination
        // counts as the SMS route.
        val fromEmail = findNavControllerDestinationId() == R.id.submitQuickLoginCodeFragmentEmail
        Dispatcher.logEventDefault(
            userEventTracker.tracker,
            if (fromEmail) "email_verification_display_cs_quick" else "sms_verification_display_cs_quick",
            null,
            6
        )
        binding.toolbar.setNavigationOnClickListener { navigateUp() }
        // Typing hides the failure hint; a complete code (6 digits) is sent at once.
        binding.codeInput.doAfterTextChanged { text ->
            binding.verifyFailedView.isVisible = false
            val code = text?.toString().orEmpty()
            // Length counts characters, so the button is enabled only at exactly six, and seven or
            // more disables it.
            binding.submitButton.isEnabled = code.length == 6
            if (code.length == 6) submit(code)
        }
        binding.submitButton.setOnClickListener { submit(binding.codeInput.text?.toString().orEmpty()) }

        // Collectors launched in this scope stop when the view is destroyed and start again in the
        // next onViewCreated.
        val scope = viewLifecycleOwner.lifecycleScope
        viewModel.uiStateFlow.map { it.isLoading }.distinctUntilChanged()
            .onEach(LoadingStateCollector(this, null) as suspend (Boolean) -> Unit)
            .launchIn(scope)
        val successAction = QuickLoginSuccessAction(this)
        // mapNotNull and filter pass only true results, so a null or false isVerifySuccess never
        // reaches the success action.
        viewModel.uiStateFlow.mapNotNull { it.isVerifySuccess }.filter { it }
            .onEach { successAction(it) }
            .launchIn(scope)
        viewModel.api.errorFlow
            .onEach(ErrorStateCollector(this, null) as suspend (Any?) -> Unit)
            .launchIn(scope)
    }

    private fun findNavControllerDestinationId(): Int? =
        androidx.navigation.fragment.NavHostFragment.findNavController(this).currentDestination?.id

    companion object {
        /** Back to the sign-in choice (a new AuthenticationActivity without the splash). */
        @JvmStatic
        fun navigateToAuthentication(fragment: SubmitQuickLoginCodeFragment) {
            fragment.startActivity(
                Intent(fragment.requireContext(), AuthenticationActivity::class.java)
                    .putExtra("key_skip_splash", true)
            )
            // Finishing the current activity keeps it off the back stack beneath the new sign-in
            // screen.
            fragment.requireActivity().finish()
        }
    }
}
