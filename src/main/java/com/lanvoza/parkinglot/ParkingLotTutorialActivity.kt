/*
 * Shows a paged tutorial for the parking lot read from the launching intent, then closes when the
 * OK button is tapped. A non-box lot gets the lot pager adapter, which is given the lot. A missing
 * lot or a box lot gets the gate adapter instead, and the indicator follows whichever adapter was
 * attached.
 */
package com.lanvoza.parkinglot

import android.os.Bundle
import android.widget.FrameLayout
import app.di.BaseActivity
import com.google.android.material.textview.MaterialTextView
import com.lanvoza.R
import com.lanvoza.model.domain.ParkingLot
import dagger.hilt.android.AndroidEntryPoint
import databinding.ParkingLotTutorialBinding
import app.parkinglot.tutorial.ParkingGateTutorialPagerAdapter
import app.parkinglot.tutorial.ParkingLotTutorialPagerAdapter

@AndroidEntryPoint
class ParkingLotTutorialActivity : com.lanvoza.webview.HiltWebViewActivity<ParkingLotTutorialBinding>(2) {

    private val parkingLotAdapter = ParkingLotTutorialPagerAdapter()
    private val boxAdapter = ParkingGateTutorialPagerAdapter()

    override fun createBinding(): ParkingLotTutorialBinding =
        ParkingLotTutorialBinding.inflate(layoutInflater)

    override fun setupView(binding: ParkingLotTutorialBinding, savedInstanceState: Bundle?) {

        // Null when the extra is absent, which sends the code to the gate branch below, the same
        // as a box lot.
        val parkingLot = intent?.getParcelableExtra<ParkingLot>("key_parking_lot")

        // Inside apply, pager, indicator and mainPage resolve on the binding; the two casts after
        // the branches throw if mainPage's children are of other view types.
        binding.apply {
            if (parkingLot != null && !parkingLot.isBoxParkingLot) {
                with(pager) {
                    offscreenPageLimit = 2
                    adapter = parkingLotAdapter
                }
                // Only this branch hands a lot to its adapter; the gate branch passes no lot data.
                parkingLotAdapter.parkingLot = parkingLot
                // Bound after the adapter is set, so the indicator attaches to a pager that
                // already has its pages.
                indicator.setViewPager(binding.pager)
            } else {
                with(pager) {
                    offscreenPageLimit = 3
                    adapter = boxAdapter
                }
                indicator.setViewPager(binding.pager)
            }

            (mainPage.secondChild as MaterialTextView).text = getString(R.string.simple_ok_button)
            (mainPage.firstChild as FrameLayout).setOnClickListener { finish() }
        }
    }
}
