/*
 * Hosts a sliding panel made of a Compose view, a countdown timer row and two frames, and forwards
 * calls to the views kept by a ViewSlotManager. setMoveOffset cross-fades the binding's label and
 * value frames as the panel slides, and the timer methods drive the countdown row. Every
 * ScooterPricingView call runs only while the manager reports scooter info as shown. Outside edit
 * mode, the constructor gets an image loader from the app component it reaches through d().
 */
package com.lanvoza.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.compose.ui.platform.ComposeView
import app.components.ComponentManager2
import app.core.ImageLoader
import app.di.AppComponent2
import app.di.ModuleHolder
import app.dialog3.ComponentHolder
import app.dialog3.ViewSlotManager
import app.parkinglot.ScooterPricingView
import app.parkinglot.SlidingUpPanelInjector
import app.pelvevo.LandalioVehicleView
import app.ui.binding.CardRowBinding
import app.viewbinding.ViewBindingHelper
import com.lanvoza.R
import com.lanvoza.model.domain.Insurance
import com.lanvoza.model.domain.VehicleType
import ed.b_2

class SlidingUpPanel(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs), b_2 {
    private val binding: CardRowBinding
    private var initialized = false
    private val host: ViewSlotManager
    lateinit var imageLoader: ImageLoader
    private var presenter: ComponentManager2? = null

    init {
        if (!isInEditMode && !initialized) {
            initialized = true
            // presenter is declared above this block, so it is already null when d() creates the
            // manager here.
            imageLoader = AppComponent2.createImageLoader((d() as SlidingUpPanelInjector as ModuleHolder).appComponent)
        }

        host = ViewSlotManager(context)

        val view = LayoutInflater.from(context).inflate(
            R.layout.view_sliding_up_panel, this, false
        )
        addView(view)
        // Looks up the four child views in order and updates missingId before each lookup, so the
        // exception names the first absent view. For example, a layout that lacks only the timer
        // reports sliding_panel_timer.
        binding = run {
            var missingId = R.id.sliding_panel_compose
            val composeView = ViewBindingHelper.findChildViewById(view, R.id.sliding_panel_compose) as ComposeView?
            if (composeView != null) {
                missingId = R.id.sliding_panel_timer
                val timerLayout = ViewBindingHelper.findChildViewById(view, R.id.sliding_panel_timer) as CollapsedCountdownTimerLayout?
                if (timerLayout != null) {
                    missingId = R.id.sliding_panel_frame_primary
                    val primaryFrame = ViewBindingHelper.findChildViewById(view, R.id.sliding_panel_frame_primary) as FrameLayout?
                    if (primaryFrame != null) {
                        missingId = R.id.sliding_panel_frame_secondary
                        val secondaryFrame = ViewBindingHelper.findChildViewById(view, R.id.sliding_panel_frame_secondary) as FrameLayout?
                        if (secondaryFrame != null) {
                            return@run CardRowBinding(view as LinearLayout, composeView, timerLayout, primaryFrame, secondaryFrame, 2)
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    fun scrollToTop() {
        if (host.isScooterInfoShown) {
            (host.findFullPageView(ScooterPricingView::class.java) as ScooterPricingView?)?.run {
                scrollView.scrollTo(0, 0)
            }
        }
    }

    /**
     * True only when there is a current slot and that slot has a collapsed view.
     */
    fun hasBottomPanel(): Boolean = (host.currentSlot?.collapsedView) != null

    /**
     * Each view of the current slot is closed only if it is a ComponentHolder; with no current
     * slot nothing happens.
     */
    fun closeAllPanels() {
        (host.currentSlot?.collapsedView as? ComponentHolder)?.close()
        (host.currentSlot?.fullPageView as? ComponentHolder)?.close()
    }

    /**
     * Creates the ComponentManager2 on the first call and then delegates to its d(), so every call
     * shares one manager.
     */
    override fun d(): Any {
        if (presenter == null) {
            presenter = ComponentManager2(
                this, false
            )
        }
        return presenter!!.d()
    }

    /**
     * Starts moving the timer down by height / 1.75 (80 px for a 140 px tall timer), hides it,
     * shows "00:00" and clears its listener.
     */
    fun hideCountdownTimer() {
        (binding.row as CollapsedCountdownTimerLayout).run {
            animate().translationY(height / 1.75f)
            visibility = View.GONE
            remainingTimeText.text = "00:00"
            listener = null
        }
    }

    fun setContentVisible(isVisible: Boolean) {
        (binding.label as FrameLayout).run {
            visibility = if (isVisible) View.VISIBLE else View.GONE
        }

        // Only for the slot tagged key-page-info: hiding the content pushes the whole panel down
        // by the scooter info header height, and showing it puts the top margin back to 0.
        // Reassigning the panel's own layout params applies the change.
        if (host.currentSlot?.tag == "key-page-info") {
            (layoutParams as ViewGroup.MarginLayoutParams).run {
                topMargin = if (isVisible) {
                    0
                } else {
                    resources.getDimensionPixelOffset(R.dimen.scooter_info_header_height)
                }
                layoutParams = this
            }
        }
    }

    fun setBottomPadding(padding: Int) {
        if (!host.isScooterInfoShown) {
            return
        }

        (host.findFullPageView(ScooterPricingView::class.java) as ScooterPricingView?)?.run {
            setBottomPadding(padding)
        }
    }

    fun setCountdownTimeText(time: Long) {
        (binding.row as CollapsedCountdownTimerLayout).run {
            // Any negative time shows dashes; zero and above go through setTime.
            if (time < 0) {
                remainingTimeText.text = "--:--"
            } else {
                setTime(time)
            }
        }
    }

    fun setExpandedLandalioVehicleInfo(vehicleType: VehicleType) {
        (host.findFullPageView(LandalioVehicleView::class.java) as LandalioVehicleView?)?.run {
            setLandalioVehicleInfo(vehicleType)
        }
    }

    fun setInsurancePlusPriceDescription(priceDescription: Insurance) {
        if (!host.isScooterInfoShown) {
            return
        }

        (host.findFullPageView(ScooterPricingView::class.java) as ScooterPricingView?)?.run {
            setInsurancePlusPriceDescription(priceDescription)
        }
    }

    fun setInsurancePlusVisible(visible: Boolean) {
        if (!host.isScooterInfoShown) {
            return
        }

        (host.findFullPageView(ScooterPricingView::class.java) as ScooterPricingView?)?.run {
            setInsuranceViewVisible(visible)
        }
    }

    /**
     * For a percentage between 0 and 1, the label frame fades out as the value frame fades in; for
     * example, 0.3 gives alphas 0.7 and 0.3. At 0.05 or below, the value frame becomes INVISIBLE
     * but keeps its space.
     */
    fun setMoveOffset(percentage: Float) {
        (binding.label as FrameLayout).alpha = 1 - percentage
        (binding.value as FrameLayout).run {
            alpha = percentage
            if (percentage <= 0.05) {
                visibility = View.INVISIBLE
            } else {
                visibility = View.VISIBLE
            }
        }

    }

    fun setTimerLayoutColor(@ColorRes colorRes: Int) {
        (binding.row as CollapsedCountdownTimerLayout).setLayoutColor(colorRes)
    }
}
