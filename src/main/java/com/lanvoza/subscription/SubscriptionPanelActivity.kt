/*
 * Hosts the payment flow in a toolbar layout with a fragment container, starting at
 * PaymentTypeFragment. A single Navigator bound to fragment_container opens the first screen on
 * fresh creation, is handed to each PaymentTypeFragment as it attaches, and gets the first chance
 * to handle up navigation. On destroy, the shared subscriptionDealer is disposed and its
 * paymentType cleared.
 */
package com.lanvoza.subscription

import android.os.Bundle
import androidx.fragment.app.Fragment
import base.BaseBindingActivity
import com.lanvoza.R
import app.ui.binding.CoordinatorBinding
import core.SubscriptionDealer
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import navigation.Navigator
import app.subscription.PaymentTypeFragment

@AndroidEntryPoint
class SubscriptionPanelActivity : BaseBindingActivity<CoordinatorBinding>() {

    @Inject
    lateinit var subscriptionDealer: SubscriptionDealer

    /**
     * Created on first use; NONE is enough because lifecycle callbacks run on the main thread.
     */
    private val navigator by lazy(LazyThreadSafetyMode.NONE) {
        Navigator(this, R.id.fragment_container)
    }

    override fun onAttachFragment(fragment: Fragment) {
        // This also fires for fragments restored after recreation, so they get the router without
        // being reopened.
        if (fragment is PaymentTypeFragment) {
            fragment.router = navigator
        }
    }

    override fun onDestroy() {
        subscriptionDealer.dispose()
        subscriptionDealer.paymentType = null
        super.onDestroy()
    }

    override fun onSupportNavigateUp(): Boolean {
        return if (navigator.handleBackPress()) {
            true
        } else {
            super.onSupportNavigateUp()
        }
    }

    override fun createBinding(): CoordinatorBinding = CoordinatorBinding.inflate(layoutInflater)

    override fun onBindingCreated(binding: CoordinatorBinding, savedInstanceState: Bundle?) {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }

        // Skipped on recreation, where the fragment manager restores the existing fragment
        // instead.
        if (savedInstanceState == null) {
            navigator.openFragment(
                false,
                PaymentTypeFragment::class.java,
                PaymentTypeFragment::class.java.name,
                null
            )
        }
    }
}
