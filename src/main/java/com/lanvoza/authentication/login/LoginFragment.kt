/*
 * The sign-in choice screen. Its buttons only forward clicks to the view model, and the screen
 * reacts to what the view model publishes on publicUiState and its error handler. A pager shows
 * title and description pairs built from two string arrays. The progress flag drives one loading
 * dialog kept in subscription, which onDestroyView dismisses, and every navigation event other
 * than Noop becomes a navigation call. All collectors run in the view lifecycle scope, so they
 * stop when the view is destroyed and start again with the next view.
 */
package com.lanvoza.authentication.login

import account.ui.HiltFragmentBase
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.analytics.events.AnalyticsEventLogger
import app.di.ErrorUiState
import app.dialog3.LoadingDialog
import app.login2.PublicViewEvent
import com.lanvoza.authentication.navigate
import com.lanvoza.authentication.navigateToGoogleMap
import com.lanvoza.authentication.navigateToWebView
import com.lanvoza.authentication.progressDialog
import com.lanvoza.authentication.showUnknownErrorDialog
import by.kirich1409.viewbindingdelegate.viewBinding
import com.lanvoza.R
import com.lanvoza.databinding.LoginFragmentBinding
import com.lanvoza.model.domain.AuthFlow
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class LoginFragment : HiltFragmentBase(5) {
    val binding by viewBinding(LoginFragmentBinding::bind)
    val viewModel by viewModels<app.login2.LoginViewModel>()
    /**
     * The loading dialog now on screen, or null; it is replaced only after the previous one is
     * dismissed, so at most one is held.
     */
    var subscription: LoadingDialog? = null

    @Inject
    lateinit var userEventTracker: AnalyticsEventLogger

    override fun onDestroyView() {
        super.onDestroyView()
        subscription?.cancelAndDismiss()
        subscription = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Pads the root layout by the system bar insets so content stays clear of the status and
        // navigation bars; returning the insets unchanged lets child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootLayout) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        binding.btnMailLogin.setOnClickListener {
            viewModel.onEmailClick()
        }
        binding.btnResetMonthlyPlan.setOnClickListener {
            viewModel.onMonthlyPlanClick()
        }
        // zip pairs the arrays by index and stops at the shorter one: 3 titles and 2 descriptions
        // give two pages, and the third title is dropped.
        val content = resources.getStringArray(R.array.login_viewpager_content_title)
            .zip(resources.getStringArray(R.array.login_viewpager_content_description))
        val adapter = app.coupon.ItemAdapter(ArrayList<Any?>(content))
        binding.viewPager.overScrollMode = View.OVER_SCROLL_NEVER
        binding.viewPager.adapter = adapter
        binding.indicator.setViewPager(binding.viewPager)
        // distinctUntilChanged means a new state with the same flag neither reopens nor closes the
        // dialog; on true the old dialog is dismissed before a new one is made.
        viewModel.publicUiState.map { it.isProgressVisible }.distinctUntilChanged()
            .onEach { isProgressVisible ->
                subscription = if (isProgressVisible) {
                    subscription?.cancelAndDismiss()
                    progressDialog()
                } else {
                    subscription?.cancelAndDismiss()
                    null
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        // Noop is filtered out here, so its branch below never runs.
        viewModel.publicUiState.map { it.navigationEvent }.filter { it !is PublicViewEvent.Noop }
            .onEach { event ->
                when (event) {
                    is PublicViewEvent.Noop -> Unit
                    is PublicViewEvent.Navigation.ToPhoneLogin -> {
                        // Phone sign-in starts with the ID check: its answer (the AuthFlow: login,
                        // device change or registration) leads to the phone number step.
                        navigate(R.id.to_check_id_number)
                    }
                    is PublicViewEvent.Navigation.ToEmailLogin -> {
                        navigate(R.id.to_email_login)
                    }
                    is PublicViewEvent.Navigation.ToWebView -> {
                        navigateToWebView(event.url, event.title)
                    }
                    is PublicViewEvent.Navigation.ToGoogleMap -> {
                        navigateToGoogleMap()
                    }
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        // The cast assumes every emitted error is an ErrorUiState; any other value throws
        // ClassCastException inside this collector.
        viewModel.errorHandler.errorFlow.onEach { error ->
            showUnknownErrorDialog(error as ErrorUiState)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

}
