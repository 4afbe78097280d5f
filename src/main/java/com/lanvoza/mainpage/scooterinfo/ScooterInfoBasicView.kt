/*
 * Shows a summary of one scooter: its id, battery, range, and the swap and red-tag badges. It
 * lives in a FrameLayout that inflates its layout into itself. setScooter fills the fields and
 * connects the rent and battery-swap clicks to the optional listener. clearInfo resets the text to
 * dashes and colors the battery text as low.
 */
package com.lanvoza.mainpage.scooterinfo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.lanvoza.R
import app.ui.binding.ProfileBinding
import com.lanvoza.model.domain.Scooter
import com.lanvoza.model.domain.getBatteryIconRes
import com.lanvoza.model.domain.getBatteryMessage
import listeners.ScooterInfoListener

class ScooterInfoBasicView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    private val binding = ProfileBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Saved when the view is built, so setScooter can undo the low-battery color that clearInfo
     * sets.
     */
    private val defaultBatteryTextColors = binding.secondView.textColors

    /**
     * Read when a click happens, so a listener set after setScooter still gets clicks; while it is
     * null, clicks do nothing.
     */
    var scooterInfoListener: ScooterInfoListener? = null

    fun clearInfo() {
        binding.caption.text = "--"
        binding.caption.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        binding.secondView.text = "--"
        binding.thirdView.text = "--"
        // The placeholder stays in the low-battery color until setScooter restores the saved
        // colors.
        binding.secondView.setTextColor(ContextCompat.getColor(context, R.color.scooter_item_battery_level_low))
        binding.fourthView.isVisible = false
    }

    fun setScooter(scooter: Scooter) {
        binding.caption.text = scooter.id
        // Shows a start drawable only when userBatSwap is true; 0 removes it.
        binding.caption.setCompoundDrawablesWithIntrinsicBounds(
            if (scooter.userBatSwap) R.drawable.ic_scooter_info_battery_swap else 0,
            0,
            0,
            0
        )
        binding.secondView.text = scooter.getBatteryMessage(context)
        binding.secondView.setTextColor(defaultBatteryTextColors)
        binding.thirdView.text = context.getString(R.string.distance_limit, scooter.displayAvailableDistance)
        // Visible only for scooters with the RedTag pin tag.
        binding.fifthView.isVisible = scooter.pinTag == Scooter.PinTag.RedTag
        binding.secondView.setCompoundDrawablesRelativeWithIntrinsicBounds(scooter.getBatteryIconRes(), 0, 0, 0)
        binding.fourthView.isVisible = scooter.userBatSwap
        // Each call replaces the click listeners, so repeated setScooter calls don't stack
        // handlers.
        binding.fourthView.setOnClickListener {
            scooterInfoListener?.onBatterySwapInfoClick()
        }
        binding.firstView.setOnClickListener {
            scooterInfoListener?.onRentClick()
        }
    }
}
