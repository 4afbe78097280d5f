package app.base

import androidx.activity.OnBackPressedCallback

/** A back-press handler that consumes the press and does nothing (the step cannot be left by back). */
class IgnoreBackPress : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) = Unit
}
