/*
 * Tip box with a title and a description text; the minutes setter and the plain description setter
 * both write the same description view, so the last call wins. Both views are resolved once after
 * the layout is inflated into this LinearLayout.
 */
package com.lanvoza.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.lanvoza.R

class TimePlanTip @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null
) : LinearLayout(context, attr, 0) {

    lateinit var txtTitle: TextView
    lateinit var txtDescription: TextView

    init {
        View.inflate(context, R.layout.component_time_plan_tip, this).run {
            txtTitle = requireViewById(R.id.time_plan_tip_text_view_title)
            txtDescription = requireViewById(R.id.time_plan_tip_text_view_description)
        }
    }

    fun setTitle(title: String) {
        txtTitle.text = title
    }

    fun setTimePlanLeftMinutes(minutes: Int) {
        // Formats the minutes into the time_plan_monthly_plan_left_minutes string resource.
        txtDescription.text = txtDescription.context.getString(R.string.time_plan_monthly_plan_left_minutes, minutes)
    }

    fun setDescription(description: String) {
        txtDescription.text = description
    }
}
