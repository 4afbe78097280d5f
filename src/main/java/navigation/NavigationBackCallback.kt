package navigation

import androidx.activity.OnBackPressedCallback

/**
 * Back-press handlers of the registration steps ([kind] is the release's branch number):
 * 1 = the first-payment step consumes back (it is left by choosing a payment or skipping).
 */
class NavigationBackCallback(@JvmField val kind: Int) : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) {
        when (kind) {
            1 -> Unit
            else -> throw IllegalArgumentException("NavigationBackCallback kind $kind")
        }
    }
}
