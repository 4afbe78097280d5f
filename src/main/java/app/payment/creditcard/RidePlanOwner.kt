package app.payment.creditcard

import androidx.fragment.app.Fragment

/**
 * Reads one argument of the 3DS dialog on first use: kind 0 its page URL ("arg_url"), any other
 * kind the order id whose transaction a confirmation aborts ("arg_order_id", may be absent).
 */
class RidePlanOwner<T>(private val fragment: Fragment, private val kind: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T =
        fragment.requireArguments().getString(if (kind == 0) "arg_url" else "arg_order_id") as T
}
