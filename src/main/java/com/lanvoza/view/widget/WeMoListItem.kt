/*
 * Builds a list row with an icon, title, description, arrow, top and bottom dividers and a
 * notification badge, all configured from XML attributes at construction. Afterwards, only the
 * description text and the badge visibility can be changed.
 */
package com.lanvoza.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.di.StyleableAttrs
import com.lanvoza.R

class WeMoListItem(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, 0) {

    private val bottomDivider: View
    private val imgArrow: ImageView
    private val imgIcon: ImageView
    private val notificationBadge: View
    private val topDivider: View
    private val txtDescription: TextView
    private val txtTitle: TextView

    init {
        val view = View.inflate(context, R.layout.layout_weme_list_item, this)
        notificationBadge = view.requireViewById(R.id.notificationBadge)
        imgIcon = view.requireViewById(R.id.imgIcon)
        imgArrow = view.requireViewById(R.id.imgArrow)
        txtTitle = view.requireViewById(R.id.txtTitle)
        txtDescription = view.requireViewById(R.id.txtDescription)

        topDivider = view.requireViewById(R.id.topDivider)
        bottomDivider = view.requireViewById(R.id.bottomDivider)
        view.findViewById<LinearLayout>(R.id.listItemLayout)

        // Reads the cardAttrs styleable by index: 7 badge, 0 icon, 3 title, 1 description, 6
        // bottom divider, 8 top divider, 5 arrow, 4 title color and 2 icon tint. Each attribute is
        // applied only if it is present, so absent ones keep the layout's defaults.
        context.obtainStyledAttributes(attrs, StyleableAttrs.cardAttrs)
            .apply {
                if (hasValue(7)) {
                    setNotificationBadgeVisible(getBoolean(7, false))
                }

                if (hasValue(0)) {
                    val res = getResourceId(0, -1)
                    if (res != -1) {
                        imgIcon.setImageResource(res)
                    }
                }

                if (hasValue(3)) {
                    // If getString cannot return a string, the title becomes empty text instead of
                    // null.
                    txtTitle.text = getString(3) ?: ""
                }

                if (hasValue(1)) {
                    txtDescription.text = getString(1) ?: ""
                }

                if (hasValue(6)) {
                    // A present flag decides alone: true shows the divider, and false removes it
                    // with GONE so it takes no space.
                    bottomDivider.visibility = getBoolean(6, true).let { if (it) VISIBLE else GONE }
                }

                if (hasValue(8)) {
                    topDivider.visibility = getBoolean(8, true).let { if (it) VISIBLE else GONE }
                }

                if (hasValue(5)) {
                    imgArrow.visibility = getBoolean(5, true).let { if (it) VISIBLE else GONE }
                }

                if (hasValue(4)) {
                    txtTitle.setTextColor(getColorStateList(4))
                }

                if (hasValue(2)) {
                    // Only the state list's default color tints the icon, so colors for pressed or
                    // other states are ignored.
                    getColorStateList(2)?.defaultColor
                        ?.let { imgIcon.setColorFilter(it) }
                }

                recycle()
            }
    }

    fun setListDescription(descriptionText: String) {
        txtDescription.text = descriptionText
    }

    fun setNotificationBadgeVisible(isVisible: Boolean) {
        // GONE when hidden, so the badge frees its space in the row.
        when (isVisible) {
            true -> notificationBadge.visibility = View.VISIBLE
            else -> notificationBadge.visibility = View.GONE
        }
    }
}
