/*
 * Hosts the protection settings screen. onCreate switches to edge-to-edge with dark system bars
 * before the base class runs. createBinding inflates a layout whose root must be a
 * FragmentContainerView. setupView then opens ProtectionSettingsFragment through a lazily built
 * InsuranceNavigationController and passes along where the screen was opened from.
 */
package com.lanvoza.insurance

import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentContainerView
import app.history.ComponentActivityBase
import com.lanvoza.R
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.FragmentHostBinding2
import protection.InsuranceNavigationController
import app.ui.insurance.ProtectionSettingsFragment

@AndroidEntryPoint
internal class InsurancePlusActivity : ComponentActivityBase<FragmentHostBinding2>(8) {
    // Filled by the activity injector.
    @JvmField var networkChain: app.analytics.events.AnalyticsEventLogger? = null
    @JvmField var rentManager: app.core.RentManager? = null

    /**
     * When the extra is absent, the click place becomes the literal "deeplink".
     */
    private val clickPlace by lazy { intent.getStringExtra("arg_click_place") ?: "deeplink" }

    /**
     * Built on first use in setupView with DEFAULT_INDEX 0, so supportFragmentManager is only
     * touched once the activity is set up.
     */
    private val ui: InsuranceNavigationController by lazy { InsuranceNavigationController(supportFragmentManager, InsurancePlusActivity.DEFAULT_INDEX, this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate, so the bar styles are set before the base class's onCreate
        // runs. The navigation bar gets a dark grey scrim at alpha 128 of 255, about half opaque.
        enableEdgeToEdge(
            SystemBarStyle.dark(Color.TRANSPARENT),
            SystemBarStyle.dark(Color.argb(128, 27, 27, 27))
        )
        super.onCreate(savedInstanceState)
    }

    override fun createBinding(): FragmentHostBinding2 {
        val view = layoutInflater.inflate(R.layout.fragment_host, null, false)
        // The cast below throws ClassCastException if the layout's root is not a
        // FragmentContainerView.
        if (view == null) {
            throw NullPointerException("rootView")
        }
        return FragmentHostBinding2(view as FragmentContainerView)
    }

    override fun setupView(binding: FragmentHostBinding2, savedInstanceState: Bundle?): Unit = binding.run {
        val ui = this@InsurancePlusActivity.ui
        val args = bundleOf("arg_click_place" to clickPlace)
        val tag = InsuranceNavigationController.FRAGMENT_TAG
        // The fragment's only argument is the click place, stored under the same key the activity
        // read it from.
        ui.openFragment(tag, false, true, null) {
            ui.replace(ProtectionSettingsFragment::class.java, args, tag)
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
