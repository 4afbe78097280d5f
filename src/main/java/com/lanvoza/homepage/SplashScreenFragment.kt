/*
 * Shows the splash screen, logs the home page visit, and turns splash state into navigation and
 * dialogs through SplashEventCollector. The state collector runs on the view lifecycle scope.
 * SplashStartupTask runs on the fragment's own lifecycleScope, so a launched task keeps running
 * until the fragment is destroyed, even if its view goes first. onActivityResult handles the two
 * screens this fragment can launch for a result.
 */
package com.lanvoza.homepage

import analytics.EventLogger
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.lanvoza.R
import com.lanvoza.databinding.SplashScreenFragmentBinding
import flows.StateMapFlow
import home.SplashEventCollector
import home.SplashStartupTask
import kotlin.system.exitProcess
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ui.BaseFragment
import zr.c_2

@SuppressLint("CustomSplashScreen")
class SplashScreenFragment : BaseFragment(R.layout.splash_screen_fragment, 18) {

    val binding by viewBinding(SplashScreenFragmentBinding::bind)

    val viewModel: SplashScreenViewModel by viewModels()

    /**
     * Request 1000 reruns the startup check with the view model as its listener. Request 1001 with
     * result code 0 finishes the activity and then ends the process with exit status 0, so the
     * whole app closes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            1000 -> {
                // Run the startup check again
                val model = viewModel
                model.jobs.check(model)
            }
            1001 -> {
                if (resultCode == 0) {
                    requireActivity().finish()
                    exitProcess(0)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val tracker = viewModel.analyticsTracker
        c_2.a.f("Screen visited = home_page")
        EventLogger.log(tracker.client, "home_page", null, 4)

        StateMapFlow(viewModel.state, 10)
            .distinctUntilChanged()
            .filterNotNull()
            .onEach(SplashEventCollector(this, null))
            .launchIn(viewLifecycleOwner.lifecycleScope)

        lifecycleScope.launch(block = SplashStartupTask(this, null))
    }
}
