/*
 * Shows an unpaid notice with a title, an amount, a description and a payment button, each set or
 * shown through its own setter. Clicks on the button go to an UnpaidConfirmClick built with this
 * view and the number 8. The public callback field is left for outside code to set.
 */
package com.lanvoza.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.parkinglot.ActionCallback
import app.parkinglot.tutorial.UnpaidConfirmClick
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.lanvoza.R

class UnpaidView(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    var callback: ActionCallback? = null

    private val titleView: MaterialTextView
    private val amountView: MaterialTextView
    private val descriptionView: MaterialTextView
    private val paymentButton: MaterialButton

    init {
        val view = View.inflate(context, R.layout.view_unpaid, this)

        titleView = view.requireViewById(R.id.title)
        amountView = view.requireViewById(R.id.amount)
        descriptionView = view.requireViewById(R.id.description)
        paymentButton = view.requireViewById(R.id.payment_button)
        paymentButton.setOnClickListener(UnpaidConfirmClick(this, 8))
    }

    fun setTitle(text: String?) {
        titleView.text = text
    }

    /**
     * Hiding uses GONE, so a hidden amount takes no space; the payment button setter below works
     * the same way.
     */
    fun setAmountVisible(isVisible: Boolean) {
        amountView.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setDescription(text: String?) {
        descriptionView.text = text
    }

    fun setPaymentButtonVisible(isVisible: Boolean) {
        paymentButton.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
