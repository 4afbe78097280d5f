package com.lanvoza.usercategoryinfo

import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The action sheet of a plan row on the user-category screen: one text row per option (string
 * resource ids, set with [setOptions]). A tap on an option closes the sheet and hands the option
 * and the row's item ([selectedItem], a UserCategory or a PurchasedPlan) to the screen.
 */
class PlanOptionsSheet(private val activity: UserCategoryInfoActivity) {
    val dialog: BottomSheetDialog = BottomSheetDialog(activity)
    var selectedItem: Any? = null
    private val container = LinearLayout(activity).apply {
        orientation = LinearLayout.VERTICAL
        setPadding(0, 24, 0, 24)
    }

    init {
        dialog.setContentView(container)
    }

    fun setOptions(options: List<Int>) {
        container.removeAllViews()
        for (optionRes in options) {
            val row = TextView(activity).apply {
                setText(optionRes)
                textSize = 16f
                gravity = Gravity.CENTER
                setPadding(48, 36, 48, 36)
                setOnClickListener {
                    dialog.dismiss()
                    activity.onPlanOptionSelected(optionRes, selectedItem)
                }
            }
            container.addView(row, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    fun show() = dialog.show()
}
