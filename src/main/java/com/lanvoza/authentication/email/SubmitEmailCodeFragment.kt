/*
 * Verifies the code sent to an e-mail address. The view model sends a code when it holds none, and
 * a six-character entry is submitted at once. View model state drives the loading dialog, the
 * verification result and the support dialog through collector objects, while one-off errors come
 * from the view model's event source. The AuthFlow sets the toolbar: REGISTER gets a skip menu, a
 * register-only button and a confirmation before back leaves, and other flows get a back arrow.
 * Stopping registration relaunches AuthenticationActivity past its splash.
 */
package com.lanvoza.authentication.email

import account.ui.HiltFragmentBase
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.analytics.events.AnalyticsEventLogger
import com.lanvoza.authentication.KeyboardHelper
import app.data.Dispatcher
import app.dialog3.LoadingDialog
import app.login.state.ContactSupportCollector
import app.login.state.EmailVerifyViewModel
import app.login.state.LoadingDialogCollector
import app.login.state.SubmitEmailClickListener
import app.login.state.UiState
import app.login.state.VerificationStateCollector
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.lanvoza.R
import com.lanvoza.authentication.AuthenticationActivity
import com.lanvoza.authentication.navigate
import com.lanvoza.authentication.showUnknownErrorDialog
import com.lanvoza.model.domain.AuthFlow
import databinding.SubmitEmailCodeFragmentBinding
import app.di.ErrorUiState
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach

class SubmitEmailCodeFragment : HiltFragmentBase(2) {

    val binding by viewBinding(SubmitEmailCodeFragmentBinding::bind)

    @JvmField
    var subscription: LoadingDialog? = null

    val viewModel: EmailVerifyViewModel by viewModels()

    @Inject
    lateinit var userEventTracker: AnalyticsEventLogger

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The code is sent on attach, before any view exists, unless this view model already holds
        // one (a re-attach after rotation).
        if (viewModel.verifyToken.isEmpty()) viewModel.resendCode()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        subscription?.cancelAndDismiss()
        subscription = null
    }

    override fun onPause() {
        super.onPause()

        // Hidden on every pause, so the keyboard doesn't stay up after this screen leaves the
        // foreground.
        KeyboardHelper.hideKeyboard(binding.codeInput)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val register = AuthFlow.REGISTER
        if (viewModel.currentAuthFlow() == register) {
            // In the REGISTER flow back asks before the registration is stopped; the callback goes
            // with the view.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
                // "No" only closes the dialog; the positive button starts over through
                // restartAuthentication, which also finishes this activity.
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle(R.string.dialog_confirm_cancel_registration_title)
                    .setMessage(R.string.dialog_confirm_cancel_registration_description)
                    .setNegativeButton(R.string.alert_no, null)
                    .setPositiveButton(R.string.dialog_confirm_cancel_registration_stop_registration) { _, _ ->
                        restartAuthentication(this@SubmitEmailCodeFragment)
                    }
                    .show()
            }
        }

        // Logged in each onViewCreated, so returning to this screen with a new view logs the
        // display again.
        Dispatcher.logEventDefault(userEventTracker.tracker, "email_verification_display", null, 6)

        val toolbar = binding.toolbar
        // Only ONE_SHOT gets a title, as on the e-mail entry screen.
        toolbar.title = if (viewModel.currentAuthFlow() == AuthFlow.ONE_SHOT) getString(R.string.title_edit_photo) else ""

        when (viewModel.currentAuthFlow()) {
            AuthFlow.REGISTER -> {
                toolbar.inflateMenu(R.menu.submit_email_code)

                // Skipping the e-mail step goes on with the sign-up (profile and documents).
                toolbar.setOnMenuItemClickListener {
                    navigate(R.id.action_submitEmailCodeFragment_to_fillProfile)
                    true
                }
            }

            else -> {
                toolbar.navigationIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_back)

                toolbar.setNavigationOnClickListener(SubmitEmailClickListener(this, 0))
            }
        }

        binding.editEmailButton.setOnClickListener(SubmitEmailClickListener(this, 1))

        // A complete code (6 digits) is checked at once.
        binding.codeInput.doAfterTextChanged { text ->
            val code = text?.toString().orEmpty()
            // Only a length of exactly 6 submits: a seventh character doesn't, and deleting back
            // to six characters submits again.
            if (code.length == 6) {
                viewModel.submitCode(code)
            }
        }

        binding.submitButton.setOnClickListener(SubmitEmailClickListener(this, 2))
        binding.registerOnlyButton.visibility = if (viewModel.currentAuthFlow() == register) View.VISIBLE else View.GONE
        // Goes to the same destination as the skip menu item and is shown only in REGISTER.
        binding.registerOnlyButton.setOnClickListener { navigate(R.id.action_submitEmailCodeFragment_to_fillProfile) }
        binding.secondaryButton.setOnClickListener(SubmitEmailClickListener(this, 3))

        // These collections are tied to the view lifecycle, so each new view starts them again.
        val scope = viewLifecycleOwner.lifecycleScope
        // distinctUntilChanged passes only changes of isLoading, so the dialog collector sees
        // true/false transitions, not every state update.
        viewModel.state.map { it.isLoading }.distinctUntilChanged()
            .onEach(LoadingDialogCollector(this, null) as suspend (Boolean) -> Unit)
            .launchIn(scope)

        viewModel.state
            .onEach(VerificationStateCollector(this, null) as suspend (UiState) -> Unit)
            .launchIn(scope)

        // mapNotNull passes only states whose showInfoDialog is set.
        viewModel.state.mapNotNull { it.showInfoDialog }
            .onEach(ContactSupportCollector(this, null) as suspend (Unit) -> Unit)
            .launchIn(scope)

        // One-off errors come from a separate stream, not from state.
        viewModel.eventSource.errorFlow
            .onEach { error -> showUnknownErrorDialog(error as ErrorUiState) }
            .launchIn(scope)
    }

    companion object {

        /**
         * The new intent carries key_skip_splash but no sign-up flow, so AuthenticationActivity
         * starts at loginFragment and, for a signed-in user, also runs the state check; finishing
         * this activity leaves no old authentication screens behind.
         */
        @JvmStatic
        fun restartAuthentication(fragment: SubmitEmailCodeFragment) {
            fragment.startActivity(
                Intent(
                    fragment.requireContext(),
                    AuthenticationActivity::class.java
                ).apply { putExtra("key_skip_splash", true) }
            )

            fragment.requireActivity().finish()
        }
    }
}
