package app.base

import app.popup.PopupPresenter
import app.popup.StartupFragment

/**
 * Lazily builds the startup fragment's PopupPresenter (branch 11 of the merged DispatchLambda).
 */
class PopupPresenterProvider(private val fragment: StartupFragment) : () -> PopupPresenter {
    override fun invoke(): PopupPresenter = PopupPresenter(fragment)
}
