package com.lanvoza.payment.paymentmethod

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import app.ui.binding.NestedToolbarBinding
import com.lanvoza.R

/** The payment method screen's layout (payment_method_activity): a toolbar over a scrolling R.id.container. */
object PaymentMethodLayout {
    fun inflate(inflater: LayoutInflater): NestedToolbarBinding {
        val root = inflater.inflate(R.layout.payment_method_activity, null, false) as LinearLayout
        return NestedToolbarBinding(
            root,
            root.requireViewById<NestedScrollView>(R.id.scrollView),
            root.requireViewById<Toolbar>(R.id.toolbar)
        )
    }
}

/**
 * Window insets of the payment method screen: kind 25 (the toolbar) pads its top by the system
 * bars and display cutout, any other kind (the scroll view) pads its bottom by the system bars.
 */
class PaymentMethodInsetsListener(private val kind: Int) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        if (kind == 25) {
            val top = insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()).top
            v.setPadding(v.paddingLeft, top, v.paddingRight, v.paddingBottom)
            return insets
        } else {
            val bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bottom)
        }
        return WindowInsetsCompat.CONSUMED
    }
}
