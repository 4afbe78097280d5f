package com.lanvoza.termconditions

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.analytics.events.AnalyticsEventLogger
import app.base.GeneratedFragmentBase
import app.dialog3.LoadingDialog
import app.input.TaggedHolder
import app.terms.TermsScreenContent2
import app.terms.TermsViewModel
import app.util.viewBinding
import com.lanvoza.R
import com.lanvoza.authentication.AuthenticationActivity
import com.lanvoza.databinding.TermsAndConditionsFragmentBinding
import com.lanvoza.model.domain.AuthFlow
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber
import ui.dialog.InsetDialogBuilder

/**
 * Shows the terms either as a Compose screen or as the older WebView layout. The
 * shouldUseNewTermsPage flag is read separately in onAttach, onViewCreated and onDestroyView.
 */
class TermsAndConditionsFragment : GeneratedFragmentBase(27) {

    @Inject
    lateinit var analyticsHelper: AnalyticsEventLogger

    @Inject
    lateinit var remoteConfigManager: TaggedHolder

    private var loadingDialog: LoadingDialog? = null

    private val binding by viewBinding(TermsAndConditionsFragmentBinding::bind)

    private val viewModel: TermsViewModel by viewModels()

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
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Only the WebView layout loads terms. The load runs in viewModelScope, so it outlives the
        // fragment's view.
        if (!remoteConfigManager.shouldUseNewTermsPage()) {
            viewModel.viewModelScope.launch {
                viewModel.loadTerms()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (!remoteConfigManager.shouldUseNewTermsPage()) {
            // The progress collector stops with the view lifecycle and would never see false, so
            // any open dialog is dismissed here.
            loadingDialog?.cancelAndDismiss()
            loadingDialog = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        if(remoteConfigManager.shouldUseNewTermsPage()) {
            // Ties the composition to the view lifecycle rather than the fragment's, so it is
            // released in step with the view.
            binding.composeView.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
            )

            binding.composeView.setContent {
                TermsScreenContent2(
                    onBackClick = {
                        findNavController().navigateUp()
                    },
                    onConfirmClicked = {
                        showAcceptDialog()
                    }
                )
            }

            // Returning here skips every collector below and the back-press callback, so on this
            // page system back keeps its default handling.
            return
        }

        viewModel.uiState
            .map { it.isShowProgressDialog }
            .distinctUntilChanged()
            .onEach { show ->
                when (show) {
                    true -> {
                        // distinctUntilChanged keeps repeated true values from opening a second
                        // dialog over the one already held.
                        loadingDialog = LoadingDialog.showDelayedLoadingDialog(childFragmentManager)
                    }
                    false -> {
                        loadingDialog?.cancelAndDismiss()
                        loadingDialog = null
                    }
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.uiState
            .map { it.termsHtml }
            .distinctUntilChanged()
            .onEach { html ->
                if (html.isNotEmpty()) {
                    // Adds 20px of horizontal padding on each side of the terms body.
                    val formattedHtml = "<html><body style='padding: 0 20px 0 20px;'>$html</body></html>"
                    binding.webView.loadDataWithBaseURL(null, formattedHtml, "text/html", "utf-8", null)
                } else {
                    Timber.d(IllegalStateException("Terms content is empty."))
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        // CompoundButton also notifies its listener on programmatic changes, so state set here
        // reaches the analytics listener below.
        viewModel.uiState
            .map { it.isTermsAgreed }
            .onEach { isAgreed ->
                binding.swTermsAgree.isChecked = isAgreed
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.uiState
            .map { it.titleResId }
            .filterNotNull()
            .onEach { resId ->
                binding.materialToolbar.title = getString(resId)
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.navigator.navigateBackEvents
            .onEach {
                findNavController().navigateUp()
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        with(binding) {
            obAgreeTitle.isVisible = true
            obAgreeAffirmation.isVisible = true
            obYear.isVisible = true
            tvTermsAgree.isVisible = true
            materialToolbar.setNavigationOnClickListener {
                findNavController().navigateUp()
            }
            swTermsAgree.setOnCheckedChangeListener { _, isChecked ->
                analyticsHelper.performTermsAgree(isChecked)
            }
        }

        // System back asks through showAcceptDialog instead of popping. The callback is tied to
        // the view lifecycle and goes away with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            showAcceptDialog()
        }

    }

    fun showAcceptDialog() {
        // Only the ONE_SHOT flow asks before leaving. Confirming restarts authentication and
        // finishes this activity; any other flow just navigates up.
        if (viewModel.authFlow == AuthFlow.ONE_SHOT) {
            InsetDialogBuilder(requireContext())
                .setCancelable(true)
                .setTitle(R.string.dialog_confirm_cancel_registration_title)
                .setMessage(R.string.dialog_confirm_cancel_registration_description)
                .setNegativeButton(R.string.alert_no, null)
                .setPositiveButton(R.string.dialog_confirm_cancel_registration_stop_registration, DialogInterface.OnClickListener { _, _ ->
                    analyticsHelper.cancelToUseScooter()
                    navigateToAuthentication(this@TermsAndConditionsFragment)
                })
                .show()
        } else {
            findNavController().navigateUp()
        }
    }
}
