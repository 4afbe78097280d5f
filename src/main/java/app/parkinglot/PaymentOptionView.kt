/*
 * Builds one selectable payment row. Init inflates the layout and looks up its child views, and
 * the paymentType setter picks the title string. The setters for description, icon, checked state
 * and enabled state restyle those children. The view keeps no selection state of its own, so
 * callers drive it through setOptionChecked and setEnabledAppearance.
 */
package app.parkinglot

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.parkinglot.tutorial.PaymentOptionClick
import com.lanvoza.R
import com.lanvoza.model.domain.UserPaymentType

/**
 * A card-style payment row inflated from payment_option_view. Clicks on mainView go to
 * PaymentOptionClick with this view as its target.
 */
class PaymentOptionView(context: Context) : FrameLayout(context, null, 0) {
    val mainView: View
    val paymentMethodDescription: TextView
    val paymentMethodTitle: TextView
    val paymentOptionIcon: AppCompatImageView
    val radioButton: AppCompatImageView
    var listener: MarkerListener? = null

    /**
     * Storing a type rewrites the title at once. Any type not listed falls back to the generic
     * credit card string. The setter does not run for the initial UNKNOWN default, so the title
     * keeps the layout's text until a type is assigned.
     */
    var paymentType: UserPaymentType = UserPaymentType.UNKNOWN
        set(value) {
            field = value
            when (value) {
                UserPaymentType.CREDIT_CARD -> {
                    this.paymentMethodTitle.text = this.context.getString(R.string.payment_option_credit_card)
                }
                UserPaymentType.WALLET -> {
                    this.paymentMethodTitle.text = this.context.getString(R.string.payment_option_wemo_wallet)
                }
                UserPaymentType.LINE_PAY -> {
                    this.paymentMethodTitle.text = this.context.getString(R.string.payment_option_line_pay)
                }
                UserPaymentType.APPLE_PAY -> {
                    this.paymentMethodTitle.text = this.context.getString(R.string.apple_pay)
                }
                UserPaymentType.PLUS_PAY -> {
                    this.paymentMethodTitle.text = this.context.getString(R.string.payment_option_plus_pay)
                }
                else -> {
                    this.paymentMethodTitle.text = this.context.getString(R.string.credit_card)
                }
            }
        }

    init {
        // Inflation must come before the lookups, because requireViewById throws if an id is not
        // found among this view's children.
        View.inflate(getContext(), R.layout.payment_option_view, this)
        radioButton = requireViewById(R.id.radio_button)
        paymentMethodTitle = requireViewById(R.id.payment_method_title)
        paymentMethodDescription = requireViewById(R.id.payment_method_description)
        mainView = requireViewById(R.id.main_view)
        paymentOptionIcon = requireViewById(R.id.payment_option_icon)
        // The click listener is on mainView rather than on this frame, so disabling mainView in
        // setEnabledAppearance also stops the clicks.
        mainView.setOnClickListener(PaymentOptionClick(this, 5))
    }

    fun setDescriptions(descriptions: String) {
        paymentMethodDescription.text = descriptions
    }

    fun setOptionChecked(isChecked: Boolean) {
        // 0 is View.VISIBLE and 4 is View.INVISIBLE, which hides the radio but keeps its space, so
        // the row does not shift when the selection changes.
        val radioVisibility: Int
        if (isChecked) {
            mainView.setBackgroundResource(R.drawable.selected_green_frame)
            radioVisibility = 0
        } else {
            mainView.setBackgroundResource(R.drawable.tutorial_unselected_gray_frame)
            radioVisibility = 4
        }
        radioButton.visibility = radioVisibility
    }

    fun setPaymentOptionIcon(iconId: Int) {
        // -1 means no icon, and the current background is left as it is rather than cleared.
        if (iconId != -1) {
            paymentOptionIcon.setBackgroundResource(iconId)
        }
    }

    /**
     * A disabled row dims all four children to 30% opacity and turns off mainView's enabled and
     * clickable flags. Enabling the row restores full opacity.
     */
    fun setEnabledAppearance(enabled: Boolean) {
        mainView.isEnabled = enabled
        mainView.isClickable = enabled
        if (enabled) {
            radioButton.alpha = 1.0f
            paymentMethodTitle.alpha = 1.0f
            paymentMethodDescription.alpha = 1.0f
            paymentOptionIcon.alpha = 1.0f
        } else {
            radioButton.alpha = 0.3f
            paymentMethodTitle.alpha = 0.3f
            paymentMethodDescription.alpha = 0.3f
            paymentOptionIcon.alpha = 0.3f
        }
    }
}
