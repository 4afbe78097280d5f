/*
 * Hosts the final registration screen, which reflects state and messages from
 * RegistrationViewModel. The view model is reached through viewModel.value, built in init from
 * producers for its store, factory and creation extras. Once the view exists, back presses go to
 * IgnoreBackPress and insets listeners are set on the header and footer. Two collectors then
 * start: mapped state feeds RegistrationStateUpdater, and message events feed
 * MessageDisplayHandler.
 */
package com.lanvoza.registration.complete

import app.analytics.events.AnalyticsEventLogger
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import app.base.BindingFactory
import app.base.GeneratedFragmentBase
import app.payment.creditcard.IndexedFlowCollector
import com.lanvoza.databinding.RegistrationCompletionFragmentBinding
import common.MappedFlow
import app.registration2.MessageDisplayHandler
import app.registration2.RegistrationStateUpdater
import app.registration2.RegistrationViewModel
import app.registration2.ViewModelOwnerLambda
import app.core2.BackPressedHelper
import app.util.FragmentViewBindingDelegate
import flow.FlowOperators
import functions.EmptyCallback
import app.base.IgnoreBackPress
import insets.InsetsListener
import javax.inject.Inject
import lazy.LazyFactory
import lazy.LazyMode
import owner.FragmentOwnerProvider
import resolver.DispatchLambda
import viewmodel.ViewModelHolder
import viewsupport.ViewInsets

class RegistrationCompletionFragment : GeneratedFragmentBase(13) {
    @Inject
    lateinit var router: AnalyticsEventLogger

    val binding: RegistrationCompletionFragmentBinding by FragmentViewBindingDelegate.create(
        this,
        BindingFactory(1, 19),
        EmptyCallback
    )

    @JvmField var isStarted = false

    val viewModel: ViewModelHolder<RegistrationViewModel>

    init {
        val ownerProvider = FragmentOwnerProvider(this, 18)
        // The store and extras producers below share this one owner, so both resolve against the
        // same owner. factoryProducer also receives it along with the fragment.
        val owner = LazyFactory.create(LazyMode.NONE, FragmentOwnerProvider(ownerProvider, 19))
        val viewModelClass = RegistrationViewModel::class
        val storeProducer = ViewModelOwnerLambda(owner, 0)
        val extrasProducer = ViewModelOwnerLambda(owner, 1)
        val factoryProducer = DispatchLambda(4, this, owner)
        viewModel = ViewModelHolder(viewModelClass, storeProducer, factoryProducer, extrasProducer)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The callback is tied to viewLifecycleOwner, so it applies only while this view exists.
        BackPressedHelper.add(
            requireActivity().onBackPressedDispatcher,
            viewLifecycleOwner,
            IgnoreBackPress()
        )

        // The header container is cast to FrameLayout before its listener is set. The footer
        // container is passed as it is.
        val headerContainer = binding.header.container as FrameLayout
        val headerInsetsListener = InsetsListener(14)
        ViewInsets.setOnApplyInsetsListener(headerContainer, headerInsetsListener)
        ViewInsets.setOnApplyInsetsListener(binding.footer.container, InsetsListener(15))

        // Observe UI state
        val state = viewModel.value.state
        val mappedState = MappedFlow(state, 14)
        val stateCollector = RegistrationStateUpdater(this, null)
        // Both collectors run in the view lifecycle's scope, so they stop with the view and start
        // again on each new view.
        FlowOperators.launchIn(
            IndexedFlowCollector(mappedState, stateCollector, 6),
            viewLifecycleOwner.lifecycleScope
        )
        val events = viewModel.value.messages.events
        val eventCollector = MessageDisplayHandler(this, null)
        FlowOperators.launchIn(
            IndexedFlowCollector(events, eventCollector, 6),
            viewLifecycleOwner.lifecycleScope
        )
    }
}
