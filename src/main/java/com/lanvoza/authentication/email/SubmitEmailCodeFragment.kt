package com.lanvoza.authentication.email

import app.analytics.events.AnalyticsEventLogger
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.k0_2
import backpress.BackPressAction
import collect.OnEachStream
import com.lanvoza.R
import com.lanvoza.authentication.AuthenticationActivity
import com.lanvoza.model.domain.AuthFlow
import app.core2.BackPressedHelper
import app.core2.PhotoUriHelper
import coroutine.CoroutineLauncher
import app.data.Dispatcher
import databinding.SubmitEmailCodeFragmentBinding
import app.dialog3.LoadingDialog
import drawable.DrawableLoader
import emailauth.DistinctStateCollector
import app.login.state.EmailVerifyViewModel
import emailauth.EventCollector
import emailauth.MappedStateCollector
import emailauth.StateCollector
import app.login.state.SubmitEmailClickListener
import app.login.state.VerifyEmailJob
import flowkit.Streams
import functions.EmptyCallback
import javax.inject.Inject
import mapping.MappedStream
import menu.MenuItemClickHandler
import app.parkinglot.TextChangeHandler
import account.ui.HiltFragmentBase
import app.util.FragmentViewBindingDelegate

class SubmitEmailCodeFragment : HiltFragmentBase(2) {

    private val binding: SubmitEmailCodeFragmentBinding by FragmentViewBindingDelegate.viewBinding(this, SubmitEmailCodeFragmentBinding::bind, EmptyCallback)

    var subscription: LoadingDialog? = null

    private val viewModel: EmailVerifyViewModel by viewModels()

    @Inject
    lateinit var userEventTracker: AnalyticsEventLogger

    override fun onAttach(context: Context) {
        super.onAttach(context)

        val emailViewModel = viewModel
        // The job is launched on every attach, before any view exists.
        CoroutineLauncher.launch(k0_2.l(emailViewModel), null, null, VerifyEmailJob(emailViewModel, null), 3)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The loading dialog goes with the view. Nulling it means a recreated view starts without
        // a stale reference.
        subscription?.cancelAndDismiss()
        subscription = null
    }

    override fun onPause() {
        super.onPause()

        // Hides the keyboard whenever the fragment pauses.
        PhotoUriHelper.hideKeyboard(binding.codeInput)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val register = AuthFlow.REGISTER
        if (viewModel.currentAuthFlow() == register) {
            // A back-press callback is added only in the REGISTER flow, bound to the view
            // lifecycle so it goes with the view.
            BackPressedHelper.addCallback(requireActivity().onBackPressedDispatcher, viewLifecycleOwner, BackPressAction(5))
        }

        Dispatcher.defaultTracker(userEventTracker.tracker, "email_verification_display", null, 6)

        val toolbar = binding.toolbar
        toolbar.title = if (viewModel.currentAuthFlow() == AuthFlow.ONE_SHOT) getString(R.string.title_edit_photo) else ""

        // REGISTER gets the menu and no back arrow; every other flow gets a back arrow instead.
        when (viewModel.currentAuthFlow()) {
            AuthFlow.REGISTER -> {
                toolbar.m(R.menu.submit_email_code)

                toolbar.setOnMenuItemClickListener(MenuItemClickHandler(this, 17))
            }

            else -> {
                toolbar.setNavigationIcon(DrawableLoader.getDrawable(requireContext(), R.drawable.ic_arrow_back))

                toolbar.setNavigationOnClickListener(SubmitEmailClickListener(this, 0))
            }
        }

        binding.editEmailButton.setOnClickListener(SubmitEmailClickListener(this, 1))

        binding.codeInput.addTextChangedListener(TextChangeHandler(this, 7))

        binding.submitButton.setOnClickListener(SubmitEmailClickListener(this, 2))
        // The register-only button is visible only in the REGISTER flow.
        binding.registerOnlyButton.visibility = if (viewModel.currentAuthFlow() == register) View.VISIBLE else View.GONE
        binding.secondaryButton.setOnClickListener(SubmitEmailClickListener(this, 3))

        // These four collections are tied to the view lifecycle, so each new view starts them
        // again. This one sees only changed mapped values, while the next sees every state
        // emission.
        val distinctState = Streams.distinctUntilChanged(MappedStream(viewModel.state, 27))
        val distinctStateCollector = DistinctStateCollector(this, null)
        Streams.launchIn(OnEachStream(distinctState, distinctStateCollector, 6), k0_2.j(viewLifecycleOwner))

        val state = viewModel.state
        val stateCollector = StateCollector(this, null)
        Streams.launchIn(OnEachStream(state, stateCollector, 6), k0_2.j(viewLifecycleOwner))

        val mappedState = MappedStream(viewModel.state, 28)
        val mappedStateCollector = MappedStateCollector(this, null)
        Streams.launchIn(OnEachStream(mappedState, mappedStateCollector, 6), k0_2.j(viewLifecycleOwner))

        // One-off events come from a separate stream, not from state.
        val events = viewModel.eventSource.events
        val eventCollector = EventCollector(this, null)
        Streams.launchIn(OnEachStream(events, eventCollector, 6), k0_2.j(viewLifecycleOwner))
    }

    companion object {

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
