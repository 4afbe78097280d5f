package com.lanvoza.termconditions

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.analytics.events.AnalyticsEventLogger
import app.base.GeneratedFragmentBase
import app.data.Dispatcher
import app.dialog3.LoadingDialog
import app.terms.AcceptNavigator
import app.terms.AgreeTermsTask
import app.terms.LoadTermsTask
import app.terms.LogoutTask
import app.terms.ProgressDialogToggler
import app.terms.TermsContentLoader
import app.terms.TermsTitleUpdater
import app.terms.TermsUiState
import app.terms.TermsViewModel
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.lanvoza.R
import com.lanvoza.authentication.AuthenticationActivity
import com.lanvoza.databinding.TermsAndConditionsFragmentBinding
import com.lanvoza.model.domain.AuthFlow
import com.lanvoza.model.domain.TermsAndConditions
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * The (updated) terms of service: the page in a WebView, the agree switch and the agree button.
 * Reached at sign-up, or after sign-in when the server says the agreed terms are outdated
 * (ONE_SHOT: agreeing opens the main screen, declining signs out).
 */
class TermsAndConditionsFragment : GeneratedFragmentBase(27) {

    @Inject
    lateinit var analyticsHelper: AnalyticsEventLogger

    @JvmField
    var loadingDialog: LoadingDialog? = null

    val binding by viewBinding(TermsAndConditionsFragmentBinding::bind)

    val viewModel: TermsViewModel by viewModels()

    companion object {
        @JvmStatic
        fun navigateToAuthentication(fragment: TermsAndConditionsFragment) {
            val intent = Intent(fragment.requireContext(), AuthenticationActivity::class.java)
            intent.putExtra("key_skip_splash", true)
            fragment.startActivity(intent)
            // Finishing the host activity keeps back from returning here once authentication
            // starts.
            fragment.requireActivity().finish()
        }

        @JvmStatic
        fun onBackPressed(fragment: TermsAndConditionsFragment) = fragment.showAcceptDialog()

        /** The agree button: sends the agreement for these terms. */
        @JvmStatic
        fun agreeTerms(fragment: TermsAndConditionsFragment, terms: TermsAndConditions) {
            Dispatcher.logEventDefault(fragment.analyticsHelper.tracker, "terms_of_service_agree_click", null, 6)
            val viewModel = fragment.viewModel
            // Launched in viewModelScope, so it is cancelled only when the view model is cleared.
            viewModel.viewModelScope.launch { AgreeTermsTask(viewModel, terms.id)() }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The load runs in viewModelScope, so it outlives the fragment's view.
        viewModel.viewModelScope.launch { LoadTermsTask(viewModel)() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The progress collector stops with the view lifecycle and would never see false, so any
        // open dialog is dismissed here.
        loadingDialog?.cancelAndDismiss()
        loadingDialog = null
    }

    fun onBackKeyDown() = showAcceptDialog()

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val isUpdate = viewModel.getAuthFlow() == AuthFlow.ONE_SHOT
        Dispatcher.logEventDefault(
            analyticsHelper.tracker,
            if (isUpdate) "update_terms_of_service_display" else "terms_of_service_display",
            null,
            6
        )
        val scope = viewLifecycleOwner.lifecycleScope
        val state = viewModel.readonlyUiState
        state.map { it.isLoading }.distinctUntilChanged()
            .onEach(ProgressDialogToggler(this, null) as suspend (Boolean) -> Unit)
            .launchIn(scope)
        state.map { it.termsAndConditions }.filterNotNull().distinctUntilChanged()
            .onEach(TermsContentLoader(this, null) as suspend (TermsAndConditions) -> Unit)
            .launchIn(scope)
        viewModel.errorReporter.errorFlow
            .onEach(TermsTitleUpdater(this, null) as suspend (Any?) -> Unit)
            .launchIn(scope)
        state.filter { it.isAgreedToTerms }
            .onEach(AcceptNavigator(this, null) as suspend (TermsUiState) -> Unit)
            .launchIn(scope)
        state.filter { it.isLoggedOut == true }
            .onEach { navigateToAuthentication(this) }
            .launchIn(scope)

        with(binding) {
            materialToolbar.title = getString(R.string.terms_of_service_title)
            materialToolbar.setNavigationOnClickListener { showAcceptDialog() }
            // The agree button works only once the switch is on.
            linkButton.isEnabled = swTermsAgree.isChecked
            swTermsAgree.setOnCheckedChangeListener { _, isChecked ->
                linkButton.isEnabled = isChecked
            }
        }

        // System back asks through showAcceptDialog instead of popping. The callback is tied to
        // the view lifecycle and goes away with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            showAcceptDialog()
        }
    }

    fun showAcceptDialog() {
        // Only the ONE_SHOT flow asks before leaving: without the updated terms the account cannot
        // be used, so confirming signs out and returns to the sign-in choice. Any other flow just
        // navigates up.
        if (viewModel.getAuthFlow() == AuthFlow.ONE_SHOT) {
            MaterialAlertDialogBuilder(requireContext())
                .setCancelable(true)
                .setTitle(R.string.dialog_confirm_cancel_registration_title)
                .setMessage(R.string.dialog_confirm_cancel_registration_description)
                .setNegativeButton(R.string.alert_no, null)
                .setPositiveButton(R.string.dialog_confirm_cancel_registration_stop_registration) { _, _ ->
                    Dispatcher.logEventDefault(analyticsHelper.tracker, "terms_of_service_cancel", null, 6)
                    viewModel.viewModelScope.launch { LogoutTask(viewModel)() }
                }
                .show()
        } else {
            findNavController().navigateUp()
        }
    }
}
