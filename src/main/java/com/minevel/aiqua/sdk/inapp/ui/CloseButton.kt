/*
 * Image view that shows a round close icon, whose look is chosen by calling setDrawable with or
 * without a shadow. Each call replaces the current image, so it can be called again to switch
 * styles.
 */
package com.minevel.aiqua.sdk.inapp.ui

import androidx.core.content.ContextCompat
import com.lanvoza.R
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.webview.CircleImageDrawable

/**
 * The attribute set is non-null, so the view can only be built with XML attributes, such as
 * through layout inflation.
 */
class CloseButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {
    /**
     * Loads imessage_lapped_x when hasShadow is true and imessage_default_x otherwise, then wraps
     * that bitmap in a CircleImageDrawable sized by imessage_base_size_36 and passes hasShadow
     * along with it.
     */
    fun setDrawable(hasShadow: Boolean) {
        var context = getContext()
        var spaceLength: Float =
            context.getResources().getDimension(R.dimen.imessage_space_unit)
        var buttonSize: Float =
            context.getResources().getDimension(R.dimen.imessage_space_unit_12)
        var closeSize: Float =
            context.getResources().getDimension(R.dimen.imessage_base_size_36)
        var xOffset: Float =
            context.getResources().getDimension(R.dimen.imessage_base_size_14)
        var xCenter: Float =
            context.getResources().getDimension(R.dimen.imessage_base_size_21)
        var gapLength: Float =
            context.getResources().getDimension(R.dimen.imessage_base_size_11)
        var padLength: Float =
            context.getResources().getDimension(R.dimen.imessage_base_size_10)
        var radius: Float =
            context.getResources().getDimension(R.dimen.imessage_base_size_12)
        context.getResources().getDimension(R.dimen.badge_icon_size)
        var xLappedLength: Float =
            context.getResources().getDimension(R.dimen.imessage_base_size_800_sw)
        var xDefaultLength: Float =
            context.getResources().getDimension(R.dimen.imessage_base_size_300)
        var resId: Int = R.drawable.imessage_default_x
        if (hasShadow) {
            resId = R.drawable.imessage_lapped_x
        }
        // The resource must exist and must be a BitmapDrawable. A missing drawable throws at the
        // !! and any other drawable type throws ClassCastException at the cast below.
        var drawable: Drawable = ContextCompat.getDrawable(this.getContext(), resId)!!
        // The closeSize dimension is truncated by toInt, so a size of 35.7px becomes 35.
        setImageDrawable(
            CircleImageDrawable(
                this.getContext(), (drawable as BitmapDrawable).getBitmap(), closeSize.toInt(),
                hasShadow
            )
        )
    }
}
