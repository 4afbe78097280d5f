/*
 * On click, kind 0 rebinds the start pickers from rentalStart, and any other kind rebinds the end
 * pickers from rentalEnd.
 */
package app.map

import android.view.View

internal class DateClickListener(
    private val fragment: RentalDateTimePickerFragment,
    private val kind: Int
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        if (kind == 0) {
            with(fragment) {
                bindStartPickers(binding, rentalStart)
            }
        } else {
            with(fragment) {
                bindEndPickers(binding, rentalEnd)
            }
        }
    }
}
