/*
 * Shows a three-page battery swap tutorial in a pager with a dot indicator. A top bar closes the
 * host activity. The view binding is read only from onViewCreated, after the fragment's view
 * exists.
 */
package com.lanvoza.mainpage.batteryswaptutorial

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import functions.EmptyCallback
import app.util.FragmentViewBindingDelegate
import java.util.List
import com.lanvoza.R
import com.lanvoza.databinding.BatterySwapTutorialFragmentBinding
import tutorial.TutorialAdapter
import tutorial.TutorialStep

class BatterySwapTutorialFragment : Fragment(R.layout.battery_swap_tutorial_fragment) {

    /**
     * Built by the delegate from requireView(), so reading it before the view is created or after
     * it is destroyed throws.
     */
    val binding: BatterySwapTutorialFragmentBinding by FragmentViewBindingDelegate.create(
        this,
        { BatterySwapTutorialFragmentBinding.bind(it.requireView()) },
        EmptyCallback
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            // Both the menu item and the navigation icon finish the host activity. The menu
            // listener returns true to report the click as handled.
            topBar.setOnMenuItemClickListener { activity?.finish(); true }
            topBar.setNavigationOnClickListener { activity?.finish() }
        }

        // The steps are fixed, and each one pairs a tutorial drawable with its caption string in
        // display order.
        binding.pager.adapter = TutorialAdapter(
            List.of(
                TutorialStep(
                    R.drawable.graphic_battery_swap_tutorial_1,
                    R.string.battery_swap_tutorial_step_1
                ),
                TutorialStep(
                    R.drawable.graphic_battery_swap_tutorial_2,
                    R.string.battery_swap_tutorial_step_2
                ),
                TutorialStep(
                    R.drawable.graphic_battery_swap_tutorial_3,
                    R.string.battery_swap_tutorial_step_3
                )
            )
        )
        // Binds the dots to the pager once its adapter holds the three steps.
        binding.dots.setViewPager(binding.pager)
    }
}
