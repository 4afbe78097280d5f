/*
 * Rental action bar whose five buttons forward clicks to a settable listener. The child views are
 * looked up and bound by hand right after the layout is inflated and added. updateButtonState
 * drives the two switchers and the trunk and parking buttons together. The trunk and return
 * buttons can also be toggled individually.
 */
package com.lanvoza.view.widget

import app.analytics.events.AnalyticsEventLogger
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ViewSwitcher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import base.BaseConstraintLayout
import com.google.android.material.button.MaterialButton
import com.lanvoza.R
import databinding.ComponentRentedActionButtonLayoutBinding
import listener.RentedActionButtonListener
import androidx.viewbinding.ViewBindings

class RentedActionButtonLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : BaseConstraintLayout(context, attrs) {

    private val binding: ComponentRentedActionButtonLayoutBinding
    /**
     * Starts true and is only ever set to false in this class, so the first branch of
     * updateButtonState can run just once.
     */
    private var buttonsEnabled: Boolean = true

    var listener: RentedActionButtonListener? = null

    lateinit var userEventTracker: AnalyticsEventLogger

    init {
        // Inflated without attaching, then added explicitly, so the binding root is the inflated
        // ConstraintLayout itself.
        val view = LayoutInflater.from(context).inflate(R.layout.component_rented_action_button_layout, this, false)
        addView(view)
        // Fails with the resource name of a view the inflated layout lacks.
        fun missingView(id: Int): Nothing =
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val btnContinue = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btn_continue)
                ?: missingView(R.id.btn_continue)
        val btnOpenTrunk = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btn_open_trunk)
                ?: missingView(R.id.btn_open_trunk)
        val btnParking = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btn_parking)
                ?: missingView(R.id.btn_parking)
        val btnReturnScooter = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btn_return_scooter)
                ?: missingView(R.id.btn_return_scooter)
        val btnStartScooter = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btn_start_scooter)
                ?: missingView(R.id.btn_start_scooter)
        val guideline = ViewBindings.findChildViewById<Guideline>(view, R.id.guideline_vertical_center)
                ?: missingView(R.id.guideline_vertical_center)
        val switcherPower = ViewBindings.findChildViewById<ViewSwitcher>(view, R.id.switcher_power)
                ?: missingView(R.id.switcher_power)
        val switcherRent = ViewBindings.findChildViewById<ViewSwitcher>(view, R.id.switcher_rent)
                ?: missingView(R.id.switcher_rent)
        binding = ComponentRentedActionButtonLayoutBinding(view as ConstraintLayout, btnContinue, btnOpenTrunk,
                btnParking, btnReturnScooter, btnStartScooter, guideline, switcherPower, switcherRent)
        // Listeners read the listener field at click time, so it can be set or replaced after
        // construction.
        btnParking.setOnClickListener { listener?.onParkingEvent() }
        btnContinue.setOnClickListener { listener?.onContinueEvent() }
        btnStartScooter.setOnClickListener { listener?.onStartScooterEvent() }
        btnOpenTrunk.setOnClickListener { listener?.onOpenTrunkEvent() }
        btnReturnScooter.setOnClickListener { listener?.onReturnScooterEvent() }
    }

    /**
     * The first disable resets both switchers to child 0 and disables trunk and parking. Later
     * calls take the else branch. With enabled true, the rent switcher moves to 1, the power
     * switcher to 0, and trunk and parking are enabled. With enabled false, the rent switcher
     * keeps its current child: if it shows 1, the power switcher goes to 1 and trunk and parking
     * are disabled; if it shows 0, nothing changes.
     */
    fun updateButtonState(enabled: Boolean) {
        if (buttonsEnabled && enabled.not()) {
            binding.switcherPower.displayedChild = DEFAULT_VALUE
            binding.switcherRent.displayedChild = DEFAULT_VALUE
            binding.btnOpenTrunk.isEnabled = false
            binding.btnParking.isEnabled = false
            buttonsEnabled = false
        } else {
            if (enabled) binding.switcherRent.displayedChild = 1
            if (binding.switcherRent.displayedChild == 1) {
                binding.switcherPower.displayedChild = if (enabled) DEFAULT_VALUE else 1
                binding.btnOpenTrunk.isEnabled = enabled
                binding.btnParking.isEnabled = enabled
            }
        }
    }

    fun setOpenTrunkButtonEnable(isEnable: Boolean) {
        binding.btnOpenTrunk.isEnabled = isEnable
    }

    fun setReturnScooterButtonEnable(isEnable: Boolean) {
        binding.btnReturnScooter.isEnabled = isEnable
    }

    companion object {
        /**
         * Index of the first child in each ViewSwitcher.
         */
        const val DEFAULT_VALUE = 0
    }
}
