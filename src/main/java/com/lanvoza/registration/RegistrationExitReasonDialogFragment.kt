/*
 * Shows the registration exit-reason screen. The layout is inflated in onCreateView, and the
 * binding is then read from the fragment's view. Both options get the same listener class, told
 * apart by an index. The analytics logger is filled in during inject.
 */
package com.lanvoza.registration

import app.analytics.events.AnalyticsEventLogger
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BindingFactory
import com.lanvoza.databinding.RegistrationExitReasonDialogFragmentBinding
import app.payment.creditcard.HiltInjectedFragment
import app.util.FragmentViewBindingDelegate
import app.registration.ExitReasonClickListener
import functions.EmptyCallback
import javax.inject.Inject
import com.lanvoza.R

class RegistrationExitReasonDialogFragment : HiltInjectedFragment(2) {
    @Inject
    lateinit var router: AnalyticsEventLogger

    /**
     * Binds against requireView(), so it may be read only after onCreateView has returned a view.
     */
    val binding: RegistrationExitReasonDialogFragmentBinding by FragmentViewBindingDelegate.create(
        this,
        { RegistrationExitReasonDialogFragmentBinding.bind(it.requireView()) },
        EmptyCallback
    )

    /** Kind 2 of the hand-written Hilt base: the analytics front for [router], once on first attach. */
    override fun inject() {
        // This flag is read before super.inject() runs, so router is assigned only on a call where
        // injected was still false. Later calls leave it as it is.
        val first = !injected
        super.inject()
        if (first) router = (generatedComponent() as app.di.FeatureComponent2).appComponent.createNetworkChain()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(com.lanvoza.R.layout.registration_exit_reason_dialog_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Index 0 goes with the delete-profile option and 1 with cancel. Each listener also gets
        // the fragment it acts on.
        binding.optionDeleteProfile.setOnClickListener(ExitReasonClickListener(this, 0))
        binding.optionCancel.setOnClickListener(ExitReasonClickListener(this, 1))
    }

    override fun getTheme(): Int = R.style.ComposeDialogTheme
}
