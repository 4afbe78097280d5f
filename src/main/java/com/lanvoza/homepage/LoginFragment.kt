/*
 * Shows the login screen, with two buttons, an introduction card pager tied to a page indicator,
 * and a dialog whose lifetime follows the view. onViewCreated wires the views first. It then
 * starts three collectors on the view lifecycle scope: one on mapped state filtered for changes,
 * one on a twice-mapped state, and one on the error flow that LoginViewModel gets from its
 * ErrorDelegate. That scope ends at onDestroyView, so each new view starts its own collectors and
 * the old ones stop.
 */
package com.lanvoza.homepage

import analytics.AnalyticsLogger
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.lanvoza.R
import com.lanvoza.databinding.LoginFragmentBinding
import flows.StateMapFlow
import home.IntroductionCardAdapter
import home.LoginClickListener
import home.LoginErrorCollector
import home.LoginMappedStateCollector
import home.LoginStateCollector
import insets.InsetsListener
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ui.BaseFragment
import widget.LoadingDialog

class LoginFragment : BaseFragment(R.layout.login_fragment, 17) {

    val binding by viewBinding(LoginFragmentBinding::bind)

    val viewModel: LoginViewModel by viewModels()

    var tracker: AnalyticsLogger? = null

    var pendingJob: LoadingDialog? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // The dialog is dismissed and its reference cleared here, so it does not outlive the view
        // it was shown over.
        pendingJob?.dismiss()
        pendingJob = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val buttonContainer: LinearLayout = binding.buttonContainer
        ViewCompat.setOnApplyWindowInsetsListener(buttonContainer, InsetsListener(19))
        binding.loginButton.setOnClickListener(LoginClickListener(this, 0))
        binding.guestButton.setOnClickListener(LoginClickListener(this, 1))
        val cardTitles = resources.getStringArray(R.array.introduction_wemo_card_title)
        val cardDescriptions = resources.getStringArray(R.array.introduction_wemo_card_description)
        // zip pairs each title with the description at the same index and stops at the shorter
        // array. For example, 4 titles and 3 descriptions give 3 cards.
        val cardDataList = cardTitles.zip(cardDescriptions)
        val adapter = IntroductionCardAdapter(cardDataList)
        binding.introductionPager.overScrollMode = View.OVER_SCROLL_NEVER
        binding.introductionPager.adapter = adapter
        binding.pageIndicator.setViewPager(binding.introductionPager)

        StateMapFlow(viewModel.state, 8)
            .distinctUntilChanged()
            .onEach(LoginStateCollector(this, null))
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Unlike the first collector, this one has no distinctUntilChanged, so every value from
        // the nested mapping reaches LoginMappedStateCollector.
        StateMapFlow(StateMapFlow(viewModel.state, 9), 7)
            .onEach(LoginMappedStateCollector(this, null))
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.errorFlow()
            .onEach(LoginErrorCollector(this, null))
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
